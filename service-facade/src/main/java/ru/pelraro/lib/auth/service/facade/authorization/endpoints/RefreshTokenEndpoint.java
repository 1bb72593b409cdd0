/*
 * Declares the token-refresh contract: a refresh request goes in, and the same
 * BasicAuthorizationResponse type used by the password sign-in endpoints comes back inside a
 * success response.
 */
package ru.pelraro.lib.auth.service.facade.authorization.endpoints;

import com.rcore.rest.api.commons.response.SuccessApiResponse;

import io.swagger.v3.oas.annotations.Operation;

import ru.pelraro.lib.auth.service.facade.authorization.dto.requests.RefreshTokenRequest;
import ru.pelraro.lib.auth.service.facade.authorization.dto.responses.BasicAuthorizationResponse;

public interface RefreshTokenEndpoint {

    @Operation(summary = "Обновление токена")
    SuccessApiResponse<BasicAuthorizationResponse> refreshToken(
            RefreshTokenRequest request
    );
}
