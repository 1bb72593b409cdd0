// Stand-in for the outside library com.rcore.domain.commons.exception: only the members this project calls.
package com.rcore.domain.commons.exception;

import java.util.List;

/**
 * Domain error that stands for a missing or invalid authentication (HTTP 401).
 */
public class UnauthorizedDomainException extends DomainException {

    public UnauthorizedDomainException() {
        super();
    }

    public UnauthorizedDomainException(Error error) {
        super(error);
    }

    public UnauthorizedDomainException(String domain, String reason, String details) {
        super(domain, reason, details);
    }

    public UnauthorizedDomainException(List<Error> errors) {
        super(errors);
    }
}
