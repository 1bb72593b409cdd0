/*
 * Contract for searching confirmation codes by a filter request, returning a search result of code
 * responses inside a success response.
 */
package ru.pelraro.lib.auth.service.facade.confirmationCode.endpoints;

import com.rcore.domain.commons.port.dto.SearchResult;
import com.rcore.rest.api.commons.response.SuccessApiResponse;

import io.swagger.v3.oas.annotations.Operation;

import ru.pelraro.lib.auth.service.facade.confirmationCode.dto.requests.SearchConfirmationCodeWithFiltersRequest;
import ru.pelraro.lib.auth.service.facade.confirmationCode.dto.responses.ConfirmationCodeResponse;

public interface FindConfirmationCodesEndpoint {
    /**
     * No path or HTTP method mapping is declared here; implementations must supply the binding.
     */
    @Operation(summary = "Получение кодов подтверждения")
    SuccessApiResponse<SearchResult<ConfirmationCodeResponse>> find(
            SearchConfirmationCodeWithFiltersRequest request
    );
}
