/*
 * Declares the password change: the credential is picked by its id, the new password data comes in
 * a ChangeCredentialPasswordRequest, and the resulting credential returns wrapped in a success
 * response.
 */
package ru.pelraro.lib.auth.service.facade.credential.endpoints;

import com.rcore.rest.api.commons.response.SuccessApiResponse;

import io.swagger.v3.oas.annotations.Operation;

import ru.pelraro.lib.auth.service.facade.credential.dto.requests.ChangeCredentialPasswordRequest;
import ru.pelraro.lib.auth.service.facade.credential.dto.responses.CredentialResponse;

public interface ChangeCredentialPasswordEndpoint {

    @Operation(summary = "Изменение пароля")
    SuccessApiResponse<CredentialResponse> changePassword(String id, ChangeCredentialPasswordRequest request);
}
