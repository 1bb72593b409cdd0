/*
 * Declares the operation that encodes the refresh token with the given id as a JWT, returning it
 * in the access-token EncodedTokenResponse.
 */
package ru.pelraro.lib.auth.service.facade.refreshToken.endpoints;

import com.rcore.rest.api.commons.response.SuccessApiResponse;

import io.swagger.v3.oas.annotations.Operation;

import ru.pelraro.lib.auth.service.facade.accessToken.dto.responses.EncodedTokenResponse;

public interface EncodeRefreshTokenEndpoint {
    @Operation(summary = "Кодирование JWT токена")
    SuccessApiResponse<EncodedTokenResponse> encodeToJwt(String id);
}
