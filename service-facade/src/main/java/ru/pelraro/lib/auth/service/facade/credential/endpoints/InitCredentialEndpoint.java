/*
 * Declares initialization of a credential from an InitCredentialRequest, returning the resulting
 * credential in a success response; CheckAvailableInitCredentialEndpoint separately reports
 * whether admin initialization is possible.
 */
package ru.pelraro.lib.auth.service.facade.credential.endpoints;

import com.rcore.rest.api.commons.response.SuccessApiResponse;

import io.swagger.v3.oas.annotations.Operation;

import ru.pelraro.lib.auth.service.facade.credential.dto.requests.InitCredentialRequest;
import ru.pelraro.lib.auth.service.facade.credential.dto.responses.CredentialResponse;

public interface InitCredentialEndpoint {

    @Operation(summary = "Инициализация учетной записи")
    SuccessApiResponse<CredentialResponse> init(InitCredentialRequest request);
}
