// Stand-in for the outside library com.rcore.domain.commons.exception: only the members this project calls.
package com.rcore.domain.commons.exception;

/**
 * Bad-request error for a field whose value is already taken by another record of the domain.
 */
public class DefaultValueIsNotUniqueException extends BadRequestDomainException {

    public DefaultValueIsNotUniqueException(String domain, String field) {
        super(domain, "VALUE_IS_NOT_UNIQUE", "Value of field " + field + " is not unique");
    }
}
