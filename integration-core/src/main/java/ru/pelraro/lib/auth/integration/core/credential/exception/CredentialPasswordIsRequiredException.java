/*
 * Extends CredentialServiceException, so a catch of that base type handles it too.
 */
package ru.pelraro.lib.auth.integration.core.credential.exception;

public class CredentialPasswordIsRequiredException extends CredentialServiceException {
    public CredentialPasswordIsRequiredException(Object response) {
        super(response);
    }
}
