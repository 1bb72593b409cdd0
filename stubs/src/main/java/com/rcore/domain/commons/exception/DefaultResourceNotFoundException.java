// Stand-in for the outside library com.rcore.domain.commons.exception: only the members this project calls.
package com.rcore.domain.commons.exception;

/**
 * Not-found error of a whole resource kind: reason "DOMAIN_NOT_FOUND", details "DOMAIN not found".
 */
public class DefaultResourceNotFoundException extends NotFoundDomainException {

    public DefaultResourceNotFoundException(String domain) {
        super(domain, domain + "_NOT_FOUND", domain + " not found");
    }
}
