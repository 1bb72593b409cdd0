// Stand-in for the outside library com.rcore.domain.commons.exception: only the members this project calls.
package com.rcore.domain.commons.exception;

import java.util.List;

/**
 * Domain error that stands for a missing resource (HTTP 404).
 */
public class NotFoundDomainException extends DomainException {

    public NotFoundDomainException() {
        super();
    }

    public NotFoundDomainException(Error error) {
        super(error);
    }

    public NotFoundDomainException(String domain, String reason, String details) {
        super(domain, reason, details);
    }

    public NotFoundDomainException(List<Error> errors) {
        super(errors);
    }

    /**
     * Not-found error described only by its message.
     */
    public NotFoundDomainException(String details) {
        super(null, "NOT_FOUND", details);
    }
}
