/*
 * Base exception for role failures; it forwards the response object to HttpCommunicationException.
 */
package ru.pelraro.lib.auth.integration.core.role.exception;

import com.rcore.rest.api.commons.exception.HttpCommunicationException;

public class RoleServiceException extends HttpCommunicationException {
    public RoleServiceException(Object response) {
        super(response);
    }
}
