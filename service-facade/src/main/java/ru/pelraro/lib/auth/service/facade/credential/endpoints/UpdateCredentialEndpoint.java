/*
 * Declares an update of the credential with the given id from the fields of an
 * UpdateCredentialRequest, returning the updated credential as a CredentialResponse wrapped in a
 * success response.
 */
package ru.pelraro.lib.auth.service.facade.credential.endpoints;

import com.rcore.rest.api.commons.response.SuccessApiResponse;

import io.swagger.v3.oas.annotations.Operation;

import ru.pelraro.lib.auth.service.facade.credential.dto.requests.UpdateCredentialRequest;
import ru.pelraro.lib.auth.service.facade.credential.dto.responses.CredentialResponse;

public interface UpdateCredentialEndpoint {

    @Operation(summary = "Обновление учетной записи")
    SuccessApiResponse<CredentialResponse> update(String id, UpdateCredentialRequest request);
}
