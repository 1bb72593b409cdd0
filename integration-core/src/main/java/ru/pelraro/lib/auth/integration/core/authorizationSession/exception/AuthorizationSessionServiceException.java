/*
 * Exception type for authorization session failures; its constructor passes the given response
 * object up to HttpCommunicationException.
 */
package ru.pelraro.lib.auth.integration.core.authorizationSession.exception;

import com.rcore.rest.api.commons.exception.HttpCommunicationException;

public class AuthorizationSessionServiceException extends HttpCommunicationException {
    public AuthorizationSessionServiceException(Object response) {
        super(response);
    }
}
