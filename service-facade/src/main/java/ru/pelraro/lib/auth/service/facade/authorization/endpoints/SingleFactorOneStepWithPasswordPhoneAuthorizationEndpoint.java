/*
 * Declares the one-step phone login contract: a caller sends a PhoneNumberAuthorizationRequest and
 * gets the BasicAuthorizationResponse back, wrapped in SuccessApiResponse, from that same call.
 * The Operation summary labels the call in the generated OpenAPI docs.
 */
package ru.pelraro.lib.auth.service.facade.authorization.endpoints;

import com.rcore.rest.api.commons.response.SuccessApiResponse;
import io.swagger.v3.oas.annotations.Operation;
import ru.pelraro.lib.auth.service.facade.authorization.dto.requests.PhoneNumberAuthorizationRequest;
import ru.pelraro.lib.auth.service.facade.authorization.dto.responses.BasicAuthorizationResponse;

public interface SingleFactorOneStepWithPasswordPhoneAuthorizationEndpoint {
    /**
     * One-step login by phone number and password.
     */
    @Operation(summary = "Авторизация по номеру телефона и паролю")
    SuccessApiResponse<BasicAuthorizationResponse> phoneAuthorization(
            PhoneNumberAuthorizationRequest request
    );
}
