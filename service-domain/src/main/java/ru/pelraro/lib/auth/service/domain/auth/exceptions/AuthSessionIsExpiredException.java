/*
 * Signals an expired auth session by passing "AUTH", the AUTH_SESSION_IS_EXPIRED reason name and a
 * fixed message to the base constructor.
 */
package ru.pelraro.lib.auth.service.domain.auth.exceptions;

import com.rcore.domain.commons.exception.BadRequestDomainException;

public class AuthSessionIsExpiredException extends BadRequestDomainException {

    public AuthSessionIsExpiredException() {
        super("AUTH", AuthorizationErrorReason.AUTH_SESSION_IS_EXPIRED.name(), "Auth session is expired");
    }
}
