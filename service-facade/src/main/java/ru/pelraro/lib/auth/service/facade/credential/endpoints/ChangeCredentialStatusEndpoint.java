package ru.pelraro.lib.auth.service.facade.credential.endpoints;

import com.rcore.rest.api.commons.response.SuccessApiResponse;
import io.swagger.v3.oas.annotations.Operation;
import ru.pelraro.lib.auth.service.facade.credential.dto.responses.CredentialResponse;

public interface ChangeCredentialStatusEndpoint {
    /**
     * Switches the blocked status of the credential with this id and returns the result.
     */
    @Operation(summary = "Изменение статуса учетной записи")
    SuccessApiResponse<CredentialResponse> changeStatus(String id);
}
