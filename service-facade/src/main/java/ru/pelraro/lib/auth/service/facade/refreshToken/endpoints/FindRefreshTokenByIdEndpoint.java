/*
 * Declares looking up one refresh token by its id and returning it as a RefreshTokenResponse
 * inside a success response.
 */
package ru.pelraro.lib.auth.service.facade.refreshToken.endpoints;

import com.rcore.rest.api.commons.response.SuccessApiResponse;

import io.swagger.v3.oas.annotations.Operation;

import ru.pelraro.lib.auth.service.facade.refreshToken.dto.responses.RefreshTokenResponse;

public interface FindRefreshTokenByIdEndpoint {
    @Operation(summary = "Получение refresh токена по ID")
    SuccessApiResponse<RefreshTokenResponse> findById(String id);
}
