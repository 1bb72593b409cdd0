/*
 * Declares lookup of a single credential by phone number, passed as a plain string rather than the
 * structured PhoneNumber type, returning it in a success response.
 */
package ru.pelraro.lib.auth.service.facade.credential.endpoints;

import com.rcore.rest.api.commons.response.SuccessApiResponse;

import io.swagger.v3.oas.annotations.Operation;

import ru.pelraro.lib.auth.service.facade.credential.dto.responses.CredentialResponse;

public interface FindCredentialByPhoneNumberEndpoint {

    @Operation(summary = "Получение учетной записи по номер телефона")
    SuccessApiResponse<CredentialResponse> findByPhoneNumber(String phoneNumber);
}
