/*
 * Validation payload for an incorrect phone number, carrying group "AUTH".
 */
package ru.pelraro.lib.auth.service.domain.auth.validation.payload;

import com.rcore.domain.commons.exception.ValidationPayload;

import ru.pelraro.lib.auth.service.domain.auth.exceptions.AuthorizationErrorReason;

public class PhoneNumberIsIncorrectPayload extends ValidationPayload {
    public PhoneNumberIsIncorrectPayload() {
        // The reason string is the enum constant name "PHONE_NUMBER_IS_INCORRECT".
        super("AUTH", AuthorizationErrorReason.PHONE_NUMBER_IS_INCORRECT.name());
    }
}
