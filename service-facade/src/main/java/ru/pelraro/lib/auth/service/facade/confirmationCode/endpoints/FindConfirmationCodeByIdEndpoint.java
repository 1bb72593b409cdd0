/*
 * Contract for fetching one confirmation code by its string ID, returned inside a success
 * response, with a Swagger summary for the OpenAPI docs.
 */
package ru.pelraro.lib.auth.service.facade.confirmationCode.endpoints;

import com.rcore.rest.api.commons.response.SuccessApiResponse;

import io.swagger.v3.oas.annotations.Operation;

import ru.pelraro.lib.auth.service.facade.confirmationCode.dto.responses.ConfirmationCodeResponse;

public interface FindConfirmationCodeByIdEndpoint {
    @Operation(summary = "Получение кода подтверждения по ID")
    SuccessApiResponse<ConfirmationCodeResponse> findById(String id);
}
