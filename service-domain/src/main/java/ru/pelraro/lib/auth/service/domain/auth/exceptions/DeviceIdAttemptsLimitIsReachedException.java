/*
 * Signals that the attempt limit tied to a device id is reached, using the
 * TooManyRequestsDomainException base and reason DEVICE_ID_ATTEMPTS_LIMIT_IS_REACHED.
 */
package ru.pelraro.lib.auth.service.domain.auth.exceptions;

import com.rcore.domain.commons.exception.TooManyRequestsDomainException;

public class DeviceIdAttemptsLimitIsReachedException extends TooManyRequestsDomainException {

    public DeviceIdAttemptsLimitIsReachedException() {
        super("AUTH", AuthorizationErrorReason.DEVICE_ID_ATTEMPTS_LIMIT_IS_REACHED.name(),
                "Device id attempts limit is reached");
    }
}
