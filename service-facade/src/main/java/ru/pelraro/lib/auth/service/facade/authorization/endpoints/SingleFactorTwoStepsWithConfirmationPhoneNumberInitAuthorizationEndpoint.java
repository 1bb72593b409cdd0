/*
 * Declares the first step of the two-step phone-number flow. The sign-up request starts
 * confirmation and returns a ConfirmationCodeTimerResponse, which the client gets before it calls
 * the phone confirmation endpoint.
 */
package ru.pelraro.lib.auth.service.facade.authorization.endpoints;

import com.rcore.rest.api.commons.response.SuccessApiResponse;

import io.swagger.v3.oas.annotations.Operation;

import ru.pelraro.lib.auth.service.facade.authorization.dto.requests.SignUpByPhoneNumberRequest;
import ru.pelraro.lib.auth.service.facade.authorization.dto.responses.ConfirmationCodeTimerResponse;

public interface SingleFactorTwoStepsWithConfirmationPhoneNumberInitAuthorizationEndpoint {

    @Operation(summary = "Инициализация авторизация с подтверждением по номеру телефона")
    SuccessApiResponse<ConfirmationCodeTimerResponse> signUpByPhoneNumber(
            SignUpByPhoneNumberRequest request
    );
}
