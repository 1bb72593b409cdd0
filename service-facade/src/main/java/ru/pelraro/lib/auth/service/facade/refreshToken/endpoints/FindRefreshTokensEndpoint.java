/*
 * Declares a filtered search over refresh tokens: a RefreshTokenFiltersRequest goes in, and a
 * SearchResult of RefreshTokenResponse items comes back wrapped in a success response.
 */
package ru.pelraro.lib.auth.service.facade.refreshToken.endpoints;

import com.rcore.domain.commons.port.dto.SearchResult;
import com.rcore.rest.api.commons.response.SuccessApiResponse;

import io.swagger.v3.oas.annotations.Operation;

import ru.pelraro.lib.auth.service.facade.refreshToken.dto.requests.RefreshTokenFiltersRequest;
import ru.pelraro.lib.auth.service.facade.refreshToken.dto.responses.RefreshTokenResponse;

public interface FindRefreshTokensEndpoint {
    @Operation(summary = "Получение refresh токенов")
    SuccessApiResponse<SearchResult<RefreshTokenResponse>> find(RefreshTokenFiltersRequest filters);
}
