// Stand-in for the outside library com.rcore.domain.commons.exception: only the members this project calls.
package com.rcore.domain.commons.exception;

import java.util.List;

/**
 * Domain error that stands for a forbidden action (HTTP 403).
 */
public class ForbiddenDomainException extends DomainException {

    public ForbiddenDomainException() {
        super();
    }

    public ForbiddenDomainException(Error error) {
        super(error);
    }

    public ForbiddenDomainException(String domain, String reason, String details) {
        super(domain, reason, details);
    }

    public ForbiddenDomainException(List<Error> errors) {
        super(errors);
    }
}
