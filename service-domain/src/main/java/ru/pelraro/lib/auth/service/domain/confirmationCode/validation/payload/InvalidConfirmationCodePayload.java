/*
 * Validation payload that reports an invalid confirmation code; it takes no arguments, so every
 * instance carries the same two values.
 */
package ru.pelraro.lib.auth.service.domain.confirmationCode.validation.payload;

import com.rcore.domain.commons.exception.ValidationPayload;

import ru.pelraro.lib.auth.service.domain.confirmationCode.exceptions.ConfirmationCodeErrorReason;

public class InvalidConfirmationCodePayload extends ValidationPayload {

    public InvalidConfirmationCodePayload() {
        // The reason is passed as the enum constant's name, so renaming the constant changes the
        // reported value.
        super("CONFIRMATION_CODE", ConfirmationCodeErrorReason.INVALID_CONFIRMATION_CODE.name());
    }
}
