/*
 * Signals that the attempt limit tied to a phone number is reached, with reason
 * PHONE_NUMBER_ATTEMPTS_LIMIT_IS_REACHED under the TooManyRequestsDomainException base.
 */
package ru.pelraro.lib.auth.service.domain.auth.exceptions;

import com.rcore.domain.commons.exception.TooManyRequestsDomainException;

public class PhoneNumberAttemptsLimitIsReachedException extends TooManyRequestsDomainException {

    public PhoneNumberAttemptsLimitIsReachedException() {
        super("AUTH", AuthorizationErrorReason.PHONE_NUMBER_ATTEMPTS_LIMIT_IS_REACHED.name(), "Phone number attempts limit is reached");
    }
}
