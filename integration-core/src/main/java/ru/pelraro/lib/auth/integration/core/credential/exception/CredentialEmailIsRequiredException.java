/*
 * Subclass of CredentialServiceException; the response object is passed up unchanged.
 */
package ru.pelraro.lib.auth.integration.core.credential.exception;

public class CredentialEmailIsRequiredException extends CredentialServiceException {
    public CredentialEmailIsRequiredException(Object response) {
        super(response);
    }
}
