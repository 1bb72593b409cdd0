/*
 * Declares the operation that changes a credential's blocked status given only its id, with no new
 * status passed in, and returns the resulting credential in a success response.
 */
package ru.pelraro.lib.auth.service.facade.credential.endpoints;

import com.rcore.rest.api.commons.response.SuccessApiResponse;

import io.swagger.v3.oas.annotations.Operation;

import ru.pelraro.lib.auth.service.facade.credential.dto.responses.CredentialResponse;

public interface ChangeBlockedStatusEndpoint {

    @Operation(summary = "Изменение статуса блокировки учетной записи")
    SuccessApiResponse<CredentialResponse> changeBlockStatus(String id);
}
