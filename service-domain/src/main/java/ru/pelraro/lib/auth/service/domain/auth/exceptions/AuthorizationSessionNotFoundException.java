/*
 * Reports a missing auth session by giving the DefaultResourceNotFoundException base only the
 * "AUTH_SESSION" tag, with no reason or message.
 */
package ru.pelraro.lib.auth.service.domain.auth.exceptions;

import com.rcore.domain.commons.exception.DefaultResourceNotFoundException;

public class AuthorizationSessionNotFoundException extends DefaultResourceNotFoundException {

    public AuthorizationSessionNotFoundException() {
        super("AUTH_SESSION");
    }
}
