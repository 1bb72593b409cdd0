/*
 * Base exception for access-token calls; its constructor forwards the response object to
 * HttpCommunicationException.
 */
package ru.pelraro.lib.auth.integration.core.token.accessToken.exception;

import com.rcore.rest.api.commons.exception.HttpCommunicationException;

public class AccessTokenServiceException extends HttpCommunicationException {
    public AccessTokenServiceException(Object response) {
        super(response);
    }
}
