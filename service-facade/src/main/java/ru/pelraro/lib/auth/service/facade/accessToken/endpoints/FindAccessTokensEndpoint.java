/*
 * Declares the endpoint that searches access tokens and returns a SearchResult of responses.
 */
package ru.pelraro.lib.auth.service.facade.accessToken.endpoints;

import com.rcore.domain.commons.port.dto.SearchResult;
import com.rcore.rest.api.commons.response.SuccessApiResponse;
import io.swagger.v3.oas.annotations.Operation;
import ru.pelraro.lib.auth.service.facade.accessToken.dto.requests.AccessTokenFiltersRequest;
import ru.pelraro.lib.auth.service.facade.accessToken.dto.responses.AccessTokenResponse;

/**
 * Searches access tokens by filters.
 */
public interface FindAccessTokensEndpoint {
    /**
     * The filters go in as an AccessTokenFiltersRequest, and the matching tokens come back wrapped
     * in a success response.
     */
    @Operation(summary = "Получение токенов")
    SuccessApiResponse<SearchResult<AccessTokenResponse>> find(AccessTokenFiltersRequest filters);
}
