/*
 * Subclass of CredentialServiceException; its constructor forwards the response object unchanged.
 */
package ru.pelraro.lib.auth.integration.core.credential.exception;

public class CredentialStatusIsRequiredException extends CredentialServiceException {
    public CredentialStatusIsRequiredException(Object response) {
        super(response);
    }
}
