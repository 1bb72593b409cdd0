/*
 * Extends CredentialServiceException and only forwards the response object it receives.
 */
package ru.pelraro.lib.auth.integration.core.credential.exception;

public class CredentialRoleIsRequiredException extends CredentialServiceException {
    public CredentialRoleIsRequiredException(Object response) {
        super(response);
    }
}
