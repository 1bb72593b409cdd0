/*
 * Signals that the limit on log-in confirmation attempts is reached, using reason
 * LOGIN_CONFIRM_ATTEMPTS_LIMIT_IS_REACHED, whose name differs from the class name.
 */
package ru.pelraro.lib.auth.service.domain.auth.exceptions;

import com.rcore.domain.commons.exception.TooManyRequestsDomainException;

public class ConfirmationLimitReachedException extends TooManyRequestsDomainException {

    public ConfirmationLimitReachedException() {
        super("AUTH", AuthorizationErrorReason.LOGIN_CONFIRM_ATTEMPTS_LIMIT_IS_REACHED.name(), "Log-in confirmation attempts limit is reached");
    }
}
