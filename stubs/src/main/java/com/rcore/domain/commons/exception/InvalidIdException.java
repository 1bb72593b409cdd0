// Stand-in for the outside library com.rcore.domain.commons.exception: only the members this project calls.
package com.rcore.domain.commons.exception;

/**
 * Thrown by id generators when a string cannot be parsed as an id.
 */
public class InvalidIdException extends BadRequestDomainException {

    public InvalidIdException() {
        super(null, "INVALID_ID", "Invalid id");
    }

    public InvalidIdException(String id) {
        super(null, "INVALID_ID", "Invalid id: " + id);
    }
}
