/*
 * Subclass of CredentialServiceException; the constructor only forwards the response object.
 */
package ru.pelraro.lib.auth.integration.core.credential.exception;

public class CredentialNotFoundException extends CredentialServiceException {
    public CredentialNotFoundException(Object response) {
        super(response);
    }
}
