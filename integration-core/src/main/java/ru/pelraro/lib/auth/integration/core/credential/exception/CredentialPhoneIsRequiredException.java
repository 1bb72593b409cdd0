/*
 * Subclass of CredentialServiceException; the response object goes straight to the base.
 */
package ru.pelraro.lib.auth.integration.core.credential.exception;

public class CredentialPhoneIsRequiredException extends CredentialServiceException {
    public CredentialPhoneIsRequiredException(Object response) {
        super(response);
    }
}
