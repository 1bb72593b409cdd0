/*
 * Subclass of CredentialServiceException, caught by any handler written for that base type.
 */
package ru.pelraro.lib.auth.integration.core.credential.exception;

public class InvalidOldCredentialPasswordException extends CredentialServiceException {
    public InvalidOldCredentialPasswordException(Object response) {
        super(response);
    }
}
