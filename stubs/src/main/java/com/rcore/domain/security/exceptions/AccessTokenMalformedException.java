// Stand-in for the outside library com.rcore.domain.security.exceptions: only the members this project calls.
package com.rcore.domain.security.exceptions;

import com.rcore.domain.commons.exception.UnauthorizedDomainException;

public class AccessTokenMalformedException extends UnauthorizedDomainException {

    public AccessTokenMalformedException() {
        super("AUTH", AuthorizationErrorReason.ACCESS_TOKEN_MALFORMED.name(), AuthorizationErrorReason.ACCESS_TOKEN_MALFORMED.name());
    }
}
