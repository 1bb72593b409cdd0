/*
 * Declares a check that takes no input and reports, as a Boolean in a success response, whether
 * the admin can be initialized.
 */
package ru.pelraro.lib.auth.service.facade.credential.endpoints;

import com.rcore.rest.api.commons.response.SuccessApiResponse;

import io.swagger.v3.oas.annotations.Operation;

public interface CheckAvailableInitCredentialEndpoint {

    @Operation(summary = "Проверка возможности инициализации админа")
    SuccessApiResponse<Boolean> checkInitAvailable();
}
