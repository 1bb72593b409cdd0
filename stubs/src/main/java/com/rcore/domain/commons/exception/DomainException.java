// Stand-in for the outside library com.rcore.domain.commons.exception: only the members this project calls.
package com.rcore.domain.commons.exception;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Base of every domain error. Carries the errors (domain, reason, details) that the REST layer
 * writes into the error response; its subclass (bad request, not found, ...) tells the HTTP kind.
 */
@Getter
public abstract class DomainException extends RuntimeException {

    private final List<Error> errors;

    protected DomainException() {
        this(Collections.emptyList());
    }

    protected DomainException(Error error) {
        this(List.of(error));
    }

    protected DomainException(String domain, String reason, String details) {
        this(new Error(domain, reason, details));
    }

    protected DomainException(List<Error> errors) {
        super(errors.stream().map(Error::getDetails).collect(Collectors.joining("; ")));
        this.errors = new ArrayList<>(errors);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + errors;
    }

    @Getter
    @Setter
    @ToString
    @NoArgsConstructor
    @AllArgsConstructor
    public static class Error {
        private String domain;
        private String reason;
        private String details;
    }
}
