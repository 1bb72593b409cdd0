/*
 * Reports a missing pending authorization, but its reason AUTH_SESSION_IS_NOT_INITIALIZED and its
 * message both speak of an auth session that is not initialized.
 */
package ru.pelraro.lib.auth.service.domain.auth.exceptions;

import com.rcore.domain.commons.exception.BadRequestDomainException;

public class PendingAuthorizationNotFoundException extends BadRequestDomainException {

    public PendingAuthorizationNotFoundException() {
        super("AUTH", AuthorizationErrorReason.AUTH_SESSION_IS_NOT_INITIALIZED.name(), "Auth session is not initialized");
    }
}
