/*
 * Exception for role-access calls; its constructor hands the response object to
 * HttpCommunicationException.
 */
package ru.pelraro.lib.auth.integration.core.roleAccess.exception;

import com.rcore.rest.api.commons.exception.HttpCommunicationException;

public class RoleAccessServiceException extends HttpCommunicationException {
    public RoleAccessServiceException(Object response) {
        super(response);
    }
}
