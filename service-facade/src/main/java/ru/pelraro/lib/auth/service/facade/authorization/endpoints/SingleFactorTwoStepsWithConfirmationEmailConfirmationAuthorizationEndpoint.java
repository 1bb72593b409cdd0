package ru.pelraro.lib.auth.service.facade.authorization.endpoints;

import com.rcore.rest.api.commons.response.SuccessApiResponse;
import io.swagger.v3.oas.annotations.Operation;
import ru.pelraro.lib.auth.service.facade.authorization.dto.requests.SignUpConfirmationByEmailRequest;
import ru.pelraro.lib.auth.service.facade.authorization.dto.responses.BasicAuthorizationResponse;

public interface SingleFactorTwoStepsWithConfirmationEmailConfirmationAuthorizationEndpoint {
    /**
     * Second step of the email flow, after signUpByEmail. This is the call that returns the
     * authorization response.
     */
    @Operation(summary = "Подтверждение авторизации по email")
    SuccessApiResponse<BasicAuthorizationResponse> signUpConfirmationByEmail(
            SignUpConfirmationByEmailRequest request
    );
}
