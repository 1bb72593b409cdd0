/*
 * Declares the sign-out contract as two overloads, one taking a request object and one taking a
 * raw token string, both answering with an OK response.
 */
package ru.pelraro.lib.auth.service.facade.authorization.endpoints;

import com.rcore.rest.api.commons.response.OkApiResponse;

import io.swagger.v3.oas.annotations.Operation;

import ru.pelraro.lib.auth.service.facade.authorization.dto.requests.LogoutRequest;

public interface LogoutEndpoint {

    @Operation(summary = "Выход из учетной записи")
    OkApiResponse logout(
            LogoutRequest request
    );

    @Operation(summary = "Выход из учетной записи")
    OkApiResponse logout(
            String token
    );
}
