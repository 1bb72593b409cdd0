/*
 * Contract for reading one authorization session by id, returned as AuthorizationSessionResponse
 * inside SuccessApiResponse, with a Swagger summary describing the operation.
 */
package ru.pelraro.lib.auth.service.facade.authorizationSession.endpoints;

import com.rcore.rest.api.commons.response.SuccessApiResponse;

import io.swagger.v3.oas.annotations.Operation;

import ru.pelraro.lib.auth.service.facade.authorizationSession.dto.responses.AuthorizationSessionResponse;

public interface FindAuthSessionByIdEndpoint {

    @Operation(summary = "Получение сессии по id")
    SuccessApiResponse<AuthorizationSessionResponse> findById(String targetSessionId);

}
