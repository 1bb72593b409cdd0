/*
 * Declares confirmation code lookups: a filtered search that returns a SearchResult of responses,
 * and a lookup by id that reports absence with an empty Optional.
 */
package ru.pelraro.lib.auth.integration.core.confirmationCode;

import com.rcore.domain.commons.port.dto.SearchResult;

import java.util.Optional;

import ru.pelraro.lib.auth.service.facade.confirmationCode.dto.requests.SearchConfirmationCodeWithFiltersRequest;
import ru.pelraro.lib.auth.service.facade.confirmationCode.dto.responses.ConfirmationCodeResponse;

public interface ConfirmationCodeServiceFacade {
    SearchResult<ConfirmationCodeResponse> find(SearchConfirmationCodeWithFiltersRequest request);
    Optional<ConfirmationCodeResponse> findById(String confirmationCodeId);
}
