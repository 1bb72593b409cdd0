/*
 * Thrown when no credential is found; it can be caught as AuthServiceException.
 */
package ru.pelraro.lib.auth.integration.core.authorizartion.exception;

public class CredentialNotFoundException extends AuthServiceException {
    public CredentialNotFoundException(Object response) {
        super(response);
    }
}
