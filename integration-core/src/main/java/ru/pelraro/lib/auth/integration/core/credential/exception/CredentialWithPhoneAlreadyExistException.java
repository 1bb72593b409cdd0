/*
 * Subclass of CredentialServiceException; the response object is handed to the base constructor.
 */
package ru.pelraro.lib.auth.integration.core.credential.exception;

public class CredentialWithPhoneAlreadyExistException extends CredentialServiceException {
    public CredentialWithPhoneAlreadyExistException(Object response) {
        super(response);
    }
}
