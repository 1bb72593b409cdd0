/*
 * Base exception for refresh-token calls; its constructor passes the response object to
 * HttpCommunicationException.
 */
package ru.pelraro.lib.auth.integration.core.token.refreshToken.exception;

import com.rcore.rest.api.commons.exception.HttpCommunicationException;

public class RefreshTokenServiceException extends HttpCommunicationException {
    public RefreshTokenServiceException(Object response) {
        super(response);
    }
}
