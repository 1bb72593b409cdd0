/*
 * Declares the one-step username and password sign-in contract. A single call sends the
 * credentials and receives the shared authorization response, with no confirmation step declared
 * in between.
 */
package ru.pelraro.lib.auth.service.facade.authorization.endpoints;

import com.rcore.rest.api.commons.response.SuccessApiResponse;

import io.swagger.v3.oas.annotations.Operation;

import ru.pelraro.lib.auth.service.facade.authorization.dto.requests.UsernameAuthorizationRequest;
import ru.pelraro.lib.auth.service.facade.authorization.dto.responses.BasicAuthorizationResponse;

public interface SingleFactorOneStepWithPasswordUsernameAuthorizationEndpoint {

    @Operation(summary = "Авторизация по username-паролю")
    SuccessApiResponse<BasicAuthorizationResponse> usernameAuthorization(
            UsernameAuthorizationRequest request
    );
}
