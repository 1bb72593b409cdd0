// Stand-in for the outside library com.rcore.domain.commons.exception: only the members this project calls.
package com.rcore.domain.commons.exception;

import lombok.Getter;

import javax.validation.Payload;

/**
 * Bean Validation payload naming the domain and reason reported when its constraint fails.
 * Subclasses have a no-argument constructor so they can be created from the constraint's payload class.
 */
@Getter
public class ValidationPayload implements Payload {

    private final String domain;
    private final String reason;

    public ValidationPayload(String domain, String reason) {
        this.domain = domain;
        this.reason = reason;
    }
}
