// Stand-in for the outside library com.rcore.domain.commons.exception: only the members this project calls.
package com.rcore.domain.commons.exception;

import java.util.List;

/**
 * Domain error that stands for a reached request limit (HTTP 429).
 */
public class TooManyRequestsDomainException extends DomainException {

    public TooManyRequestsDomainException() {
        super();
    }

    public TooManyRequestsDomainException(Error error) {
        super(error);
    }

    public TooManyRequestsDomainException(String domain, String reason, String details) {
        super(domain, reason, details);
    }

    public TooManyRequestsDomainException(List<Error> errors) {
        super(errors);
    }
}
