/*
 * Signals that the attempt limit tied to an email is reached, with reason
 * EMAIL_ATTEMPTS_LIMIT_IS_REACHED under the TooManyRequestsDomainException base.
 */
package ru.pelraro.lib.auth.service.domain.auth.exceptions;

import com.rcore.domain.commons.exception.TooManyRequestsDomainException;

public class EmailAttemptsLimitIsReachedException extends TooManyRequestsDomainException {

    public EmailAttemptsLimitIsReachedException() {
        super("AUTH", AuthorizationErrorReason.EMAIL_ATTEMPTS_LIMIT_IS_REACHED.name(), "Email attempts limit is reached");
    }
}
