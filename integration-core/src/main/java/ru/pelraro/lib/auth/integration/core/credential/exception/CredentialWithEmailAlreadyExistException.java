/*
 * Extends CredentialServiceException, so handlers of that base type also catch this case.
 */
package ru.pelraro.lib.auth.integration.core.credential.exception;

public class CredentialWithEmailAlreadyExistException extends CredentialServiceException {
    public CredentialWithEmailAlreadyExistException(Object response) {
        super(response);
    }
}
