/*
 * Declares a REST contract, marked for removal, for signing in with an email and password that
 * returns the shared authorization response wrapped in a success response.
 */
package ru.pelraro.lib.auth.service.facade.authorization.endpoints;

import com.rcore.rest.api.commons.response.SuccessApiResponse;

import io.swagger.v3.oas.annotations.Operation;

import ru.pelraro.lib.auth.service.facade.authorization.dto.requests.BasicEmailAuthorizationRequest;
import ru.pelraro.lib.auth.service.facade.authorization.dto.responses.BasicAuthorizationResponse;

/**
 * Marking it for removal makes the compiler flag uses of this type, such as the extends clause in
 * the basic authorization resource.
 */
@Deprecated(forRemoval = true)
public interface LoginWithPasswordEmailAuthorizationEndpoint {

    @Operation(summary = "Авторизация по email-паролю")
    @Deprecated(forRemoval = true)
    SuccessApiResponse<BasicAuthorizationResponse> emailAuthorization(
            BasicEmailAuthorizationRequest request
    );
}
