/*
 * Signals that the attempt limit tied to an IPv4 address is reached, with reason
 * IP_V4_ATTEMPTS_LIMIT_IS_REACHED, although the message says only "IP".
 */
package ru.pelraro.lib.auth.service.domain.auth.exceptions;

import com.rcore.domain.commons.exception.TooManyRequestsDomainException;

public class IpV4AttemptsLimitIsReachedException extends TooManyRequestsDomainException {

    public IpV4AttemptsLimitIsReachedException() {
        super("AUTH", AuthorizationErrorReason.IP_V4_ATTEMPTS_LIMIT_IS_REACHED.name(), "IP attempts limit is reached");
    }
}
