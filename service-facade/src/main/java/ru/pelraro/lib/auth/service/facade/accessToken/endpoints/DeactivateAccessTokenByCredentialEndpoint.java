/*
 * Declares logout by credential. It deactivates access tokens for the credential named in the
 * request object and answers with a plain OK response that carries no payload.
 */
package ru.pelraro.lib.auth.service.facade.accessToken.endpoints;

import com.rcore.rest.api.commons.response.OkApiResponse;

import io.swagger.v3.oas.annotations.Operation;

import ru.pelraro.lib.auth.service.facade.accessToken.dto.requests.DeactivateByCredentialRequest;

public interface DeactivateAccessTokenByCredentialEndpoint {
    @Operation(summary = "Разлогин по credentialId")
    OkApiResponse deactivateByCredential(DeactivateByCredentialRequest request);
}
