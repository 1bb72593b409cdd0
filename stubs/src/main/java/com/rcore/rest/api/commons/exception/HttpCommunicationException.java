// Stand-in for the outside library com.rcore.rest.api.commons: only the members this project calls.
package com.rcore.rest.api.commons.exception;

import lombok.Getter;
import lombok.Setter;

/**
 * Failed call to another service; keeps the parsed error response of that service and the HTTP
 * status it answered with (500 when not known).
 */
@Getter
public class HttpCommunicationException extends RuntimeException {

    private final Object response;

    @Setter
    private int status = 500;

    public HttpCommunicationException(Object response) {
        super(String.valueOf(response));
        this.response = response;
    }
}
