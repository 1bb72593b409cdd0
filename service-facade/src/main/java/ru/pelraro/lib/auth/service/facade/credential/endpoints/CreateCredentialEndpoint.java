/*
 * Declares creation of a credential from a CreateCredentialRequest, answering with the created
 * credential as a CredentialResponse inside a success response; implementations supply the actual
 * behaviour.
 */
package ru.pelraro.lib.auth.service.facade.credential.endpoints;

import com.rcore.rest.api.commons.response.SuccessApiResponse;

import io.swagger.v3.oas.annotations.Operation;

import ru.pelraro.lib.auth.service.facade.credential.dto.requests.CreateCredentialRequest;
import ru.pelraro.lib.auth.service.facade.credential.dto.responses.CredentialResponse;

public interface CreateCredentialEndpoint {

    @Operation(summary = "Создание учетной записи")
    SuccessApiResponse<CredentialResponse> create(CreateCredentialRequest request);
}
