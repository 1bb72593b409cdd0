/*
 * Declares JWT decoding. The caller passes the token wrapped in DecodeTokenRequest and gets back
 * the access token's details as an AccessTokenResponse inside a success response envelope.
 */
package ru.pelraro.lib.auth.service.facade.accessToken.endpoints;

import com.rcore.rest.api.commons.response.SuccessApiResponse;

import io.swagger.v3.oas.annotations.Operation;

import ru.pelraro.lib.auth.service.facade.accessToken.dto.requests.DecodeTokenRequest;
import ru.pelraro.lib.auth.service.facade.accessToken.dto.responses.AccessTokenResponse;

public interface DecodeAccessTokenEndpoint {
    @Operation(summary = "Декодирование JWT токена")
    SuccessApiResponse<AccessTokenResponse> decodeJwt(DecodeTokenRequest request);
}
