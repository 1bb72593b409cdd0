/*
 * Reports failed credentials with reason BAD_CREDENTIALS, wrapping the "AUTH" tag, the reason name
 * and the message in a DomainException.Error.
 */
package ru.pelraro.lib.auth.service.domain.auth.exceptions;

import com.rcore.domain.commons.exception.BadRequestDomainException;
import com.rcore.domain.commons.exception.DomainException;

public class BadCredentialsException extends BadRequestDomainException {

    public BadCredentialsException() {
        super(new DomainException.Error("AUTH", AuthorizationErrorReason.BAD_CREDENTIALS.name(), "Bad credentials"));
    }

    /**
     * Appends the address after a colon, so "a@b" gives "Bad credentials: a@b", and a null address
     * gives "Bad credentials: null".
     */
    public BadCredentialsException(String address) {
        super(new DomainException.Error("AUTH", AuthorizationErrorReason.BAD_CREDENTIALS.name(), "Bad credentials" + ": " + address));
    }
}
