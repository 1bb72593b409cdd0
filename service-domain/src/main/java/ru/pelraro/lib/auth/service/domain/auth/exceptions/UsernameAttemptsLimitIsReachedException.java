/*
 * Signals that the attempt limit tied to a username is reached, with reason
 * USERNAME_ATTEMPTS_LIMIT_IS_REACHED under the TooManyRequestsDomainException base.
 */
package ru.pelraro.lib.auth.service.domain.auth.exceptions;

import com.rcore.domain.commons.exception.TooManyRequestsDomainException;

public class UsernameAttemptsLimitIsReachedException extends TooManyRequestsDomainException {

    public UsernameAttemptsLimitIsReachedException() {
        super("AUTH", AuthorizationErrorReason.USERNAME_ATTEMPTS_LIMIT_IS_REACHED.name(), "Username attempts limit is reached");
    }
}
