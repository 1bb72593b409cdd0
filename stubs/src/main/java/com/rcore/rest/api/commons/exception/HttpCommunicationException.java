// Stand-in for the outside library com.rcore.rest.api.commons: only the members this project calls.
package com.rcore.rest.api.commons.exception;

import lombok.Getter;

/**
 * Failed call to another service; keeps the parsed error response of that service.
 */
@Getter
public class HttpCommunicationException extends RuntimeException {

    private final Object response;

    public HttpCommunicationException(Object response) {
        super(String.valueOf(response));
        this.response = response;
    }
}
