/*
 * Extends CredentialServiceException and hands its response object to that base.
 */
package ru.pelraro.lib.auth.integration.core.credential.exception;

public class CredentialIsBlockedException extends CredentialServiceException {
    public CredentialIsBlockedException(Object response) {
        super(response);
    }
}
