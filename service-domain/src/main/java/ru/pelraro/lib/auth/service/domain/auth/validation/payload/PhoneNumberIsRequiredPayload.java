/*
 * Validation payload for a missing phone number, carrying group "AUTH".
 */
package ru.pelraro.lib.auth.service.domain.auth.validation.payload;

import com.rcore.domain.commons.exception.ValidationPayload;

import ru.pelraro.lib.auth.service.domain.auth.exceptions.AuthorizationErrorReason;

public class PhoneNumberIsRequiredPayload extends ValidationPayload {
    public PhoneNumberIsRequiredPayload() {
        // The reason string is the enum constant name "PHONE_NUMBER_IS_REQUIRED".
        super("AUTH", AuthorizationErrorReason.PHONE_NUMBER_IS_REQUIRED.name());
    }
}
