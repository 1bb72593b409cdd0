// Stand-in for the outside library com.rcore.domain.commons.exception: only the members this project calls.
package com.rcore.domain.commons.exception;

import java.util.List;

/**
 * Domain error that stands for a bad request (HTTP 400).
 */
public class BadRequestDomainException extends DomainException {

    public BadRequestDomainException() {
        super();
    }

    public BadRequestDomainException(Error error) {
        super(error);
    }

    public BadRequestDomainException(String domain, String reason, String details) {
        super(domain, reason, details);
    }

    public BadRequestDomainException(List<Error> errors) {
        super(errors);
    }
}
