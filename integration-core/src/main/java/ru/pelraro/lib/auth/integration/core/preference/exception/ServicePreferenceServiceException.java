/*
 * Exception type for service preference failures; its constructor passes the response object up to
 * HttpCommunicationException.
 */
package ru.pelraro.lib.auth.integration.core.preference.exception;

import com.rcore.rest.api.commons.exception.HttpCommunicationException;

public class ServicePreferenceServiceException extends HttpCommunicationException {
    public ServicePreferenceServiceException(Object response) {
        super(response);
    }
}
