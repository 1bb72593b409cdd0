/*
 * Thrown when a credential is blocked; it can be caught as AuthServiceException.
 */
package ru.pelraro.lib.auth.integration.core.authorizartion.exception;

public class CredentialIsBlockedException extends AuthServiceException {
    public CredentialIsBlockedException(Object response) {
        super(response);
    }
}
