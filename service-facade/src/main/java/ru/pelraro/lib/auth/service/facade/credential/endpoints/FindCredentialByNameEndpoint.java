/*
 * Declares lookup of a single credential by its username, given as a plain string, returning it
 * wrapped in a success response.
 */
package ru.pelraro.lib.auth.service.facade.credential.endpoints;

import com.rcore.rest.api.commons.response.SuccessApiResponse;

import io.swagger.v3.oas.annotations.Operation;

import ru.pelraro.lib.auth.service.facade.credential.dto.responses.CredentialResponse;

public interface FindCredentialByNameEndpoint {

    @Operation(summary = "Получение учетной записи по username")
    SuccessApiResponse<CredentialResponse> findByName(String username);
}
