/*
 * Rejects an incorrect phone number with reason PHONE_NUMBER_IS_INCORRECT, and both constructors
 * start the message with "Phone number is incorrect - ".
 */
package ru.pelraro.lib.auth.service.domain.auth.exceptions;

import com.rcore.domain.commons.exception.BadRequestDomainException;

public class PhoneNumberIsIncorrectException extends BadRequestDomainException {

    /**
     * A null phone becomes the empty string, which matches the no-argument form's text, while
     * "123" gives "Phone number is incorrect - 123".
     */
    public PhoneNumberIsIncorrectException(String phone) {
        super("AUTH", AuthorizationErrorReason.PHONE_NUMBER_IS_INCORRECT.name(), "Phone number is incorrect - " + (phone != null ? phone : ""));
    }

    public PhoneNumberIsIncorrectException() {
        super("AUTH", AuthorizationErrorReason.PHONE_NUMBER_IS_INCORRECT.name(), "Phone number is incorrect - ");
    }
}
