/*
 * Extends CredentialServiceException and passes the response object it receives up to it.
 */
package ru.pelraro.lib.auth.integration.core.credential.exception;

public class CredentialWithUsernameAlreadyExistException extends CredentialServiceException {
    public CredentialWithUsernameAlreadyExistException(Object response) {
        super(response);
    }
}
