/*
 * Declares the first step of the two-step email flow. The sign-up request starts the flow, and the
 * response carries a ConfirmationCodeTimerResponse rather than the authorization response, which
 * comes from a separate confirmation endpoint.
 */
package ru.pelraro.lib.auth.service.facade.authorization.endpoints;

import com.rcore.rest.api.commons.response.SuccessApiResponse;

import io.swagger.v3.oas.annotations.Operation;

import ru.pelraro.lib.auth.service.facade.authorization.dto.requests.SignUpByEmailRequest;
import ru.pelraro.lib.auth.service.facade.authorization.dto.responses.ConfirmationCodeTimerResponse;

public interface SingleFactorTwoStepsWithConfirmationEmailInitAuthorizationEndpoint {

    @Operation(summary = "Инициализация авторизация с подтверждением по email")
    SuccessApiResponse<ConfirmationCodeTimerResponse> signUpByEmail(
            SignUpByEmailRequest request
    );
}
