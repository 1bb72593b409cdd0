/*
 * Declares the operation that turns a JWT, carried in the DecodeTokenRequest shared with access
 * tokens, back into refresh-token data wrapped in a success response.
 */
package ru.pelraro.lib.auth.service.facade.refreshToken.endpoints;

import com.rcore.rest.api.commons.response.SuccessApiResponse;

import io.swagger.v3.oas.annotations.Operation;

import ru.pelraro.lib.auth.service.facade.accessToken.dto.requests.DecodeTokenRequest;
import ru.pelraro.lib.auth.service.facade.refreshToken.dto.responses.RefreshTokenResponse;

public interface DecodeRefreshTokenEndpoint {
    @Operation(summary = "Декодирование JWT токена")
    SuccessApiResponse<RefreshTokenResponse> decodeJwt(DecodeTokenRequest request);
}
