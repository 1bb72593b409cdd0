/*
 * Declares a filtered search over credentials: the criteria come in a
 * FindCredentialWithFiltersRequest, and the matches return as a SearchResult of CredentialResponse
 * items inside a success response.
 */
package ru.pelraro.lib.auth.service.facade.credential.endpoints;

import com.rcore.domain.commons.port.dto.SearchResult;
import com.rcore.rest.api.commons.response.SuccessApiResponse;

import io.swagger.v3.oas.annotations.Operation;

import ru.pelraro.lib.auth.service.facade.credential.dto.requests.FindCredentialWithFiltersRequest;
import ru.pelraro.lib.auth.service.facade.credential.dto.responses.CredentialResponse;

public interface FindCredentialsEndpoint {

    @Operation(summary = "Получение учетных записей")
    SuccessApiResponse<SearchResult<CredentialResponse>> find(FindCredentialWithFiltersRequest request);
}
