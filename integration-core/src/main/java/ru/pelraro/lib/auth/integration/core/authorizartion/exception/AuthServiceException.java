/*
 * Base failure for auth-service calls; it passes the response object on to
 * HttpCommunicationException.
 */
package ru.pelraro.lib.auth.integration.core.authorizartion.exception;

import com.rcore.rest.api.commons.exception.HttpCommunicationException;

public class AuthServiceException extends HttpCommunicationException {
    public AuthServiceException(Object response) {
        super(response);
    }
}
