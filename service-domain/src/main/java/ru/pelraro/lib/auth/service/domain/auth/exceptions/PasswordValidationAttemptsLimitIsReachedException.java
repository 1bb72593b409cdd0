/*
 * Signals that the limit on password validation attempts is reached, with reason
 * PASSWORD_VALIDATION_ATTEMPTS_LIMIT_IS_REACHED under the TooManyRequestsDomainException base.
 */
package ru.pelraro.lib.auth.service.domain.auth.exceptions;

import com.rcore.domain.commons.exception.TooManyRequestsDomainException;

public class PasswordValidationAttemptsLimitIsReachedException extends TooManyRequestsDomainException {

    public PasswordValidationAttemptsLimitIsReachedException() {
        super("AUTH", AuthorizationErrorReason.PASSWORD_VALIDATION_ATTEMPTS_LIMIT_IS_REACHED.name(), "Password validation attempts limit is reached");
    }
}
