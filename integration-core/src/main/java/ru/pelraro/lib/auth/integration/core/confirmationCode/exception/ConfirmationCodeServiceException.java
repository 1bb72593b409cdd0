/*
 * Base exception for confirmation code failures; it forwards the response object to
 * HttpCommunicationException and is extended by the not-found case.
 */
package ru.pelraro.lib.auth.integration.core.confirmationCode.exception;

import com.rcore.rest.api.commons.exception.HttpCommunicationException;

public class ConfirmationCodeServiceException extends HttpCommunicationException {
    public ConfirmationCodeServiceException(Object response) {
        super(response);
    }
}
