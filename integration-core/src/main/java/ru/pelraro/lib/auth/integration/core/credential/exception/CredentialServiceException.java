/*
 * Common base of the credential exceptions, so one catch of this type covers every subclass.
 */
package ru.pelraro.lib.auth.integration.core.credential.exception;

import com.rcore.rest.api.commons.exception.HttpCommunicationException;

public class CredentialServiceException extends HttpCommunicationException {
    public CredentialServiceException(Object response) {
        super(response);
    }
}
