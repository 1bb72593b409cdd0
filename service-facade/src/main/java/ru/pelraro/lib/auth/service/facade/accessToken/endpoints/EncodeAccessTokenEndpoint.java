/*
 * Declares JWT encoding from an access token id given as a plain string. The encoded token comes
 * back wrapped in EncodedTokenResponse inside a success envelope.
 */
package ru.pelraro.lib.auth.service.facade.accessToken.endpoints;

import com.rcore.rest.api.commons.response.SuccessApiResponse;

import io.swagger.v3.oas.annotations.Operation;

import ru.pelraro.lib.auth.service.facade.accessToken.dto.responses.EncodedTokenResponse;

public interface EncodeAccessTokenEndpoint {
    @Operation(summary = "Кодирование JWT токена")
    SuccessApiResponse<EncodedTokenResponse> encodeToJwt(String tokenId);
}
