/*
 * Validation payload for a wrong confirmation code, carrying group "AUTH".
 */
package ru.pelraro.lib.auth.service.domain.auth.validation.payload;

import com.rcore.domain.commons.exception.ValidationPayload;

import ru.pelraro.lib.auth.service.domain.auth.exceptions.AuthorizationErrorReason;

/**
 * Невалидный код подтверждения
 */
public class InvalidConfirmationCodePayload extends ValidationPayload {
    public InvalidConfirmationCodePayload() {
        // The reason passed is the constant's declared name, "INVALID_CONFIRMATION_CODE".
        super("AUTH", AuthorizationErrorReason.INVALID_CONFIRMATION_CODE.name());
    }
}
