/*
 * Declares the one-step email and password sign-in contract, which returns the shared
 * authorization response. Its method name matches the deprecated email endpoint, so a type that
 * inherits both gets two emailAuthorization overloads told apart only by request type.
 */
package ru.pelraro.lib.auth.service.facade.authorization.endpoints;

import com.rcore.rest.api.commons.response.SuccessApiResponse;

import io.swagger.v3.oas.annotations.Operation;

import ru.pelraro.lib.auth.service.facade.authorization.dto.requests.EmailAuthorizationRequest;
import ru.pelraro.lib.auth.service.facade.authorization.dto.responses.BasicAuthorizationResponse;

public interface SingleFactorOneStepWithPasswordEmailAuthorizationEndpoint {

    @Operation(summary = "Авторизация по email-паролю")
    SuccessApiResponse<BasicAuthorizationResponse> emailAuthorization(
            EmailAuthorizationRequest request
    );
}
