/*
 * Declares the second step of the two-step phone-number flow. After the init endpoint has answered
 * with a code timer, this call submits the confirmation request and returns the same authorization
 * response as the password sign-ins.
 */
package ru.pelraro.lib.auth.service.facade.authorization.endpoints;

import com.rcore.rest.api.commons.response.SuccessApiResponse;

import io.swagger.v3.oas.annotations.Operation;

import ru.pelraro.lib.auth.service.facade.authorization.dto.requests.SignUpConfirmationByPhoneNumberRequest;
import ru.pelraro.lib.auth.service.facade.authorization.dto.responses.BasicAuthorizationResponse;

public interface SingleFactorTwoStepsWithConfirmationPhoneNumberConfirmationAuthorizationEndpoint {

    @Operation(summary = "Подтверждение авторизации по номеру телефона")
    SuccessApiResponse<BasicAuthorizationResponse> signUpConfirmationByPhoneNumber(
            SignUpConfirmationByPhoneNumberRequest request
    );
}
