// Stand-in for the outside library com.rcore.domain.security.exceptions: only the members this project calls.
package com.rcore.domain.security.exceptions;

import com.rcore.domain.commons.exception.UnauthorizedDomainException;

public class AccessTokenModifiedException extends UnauthorizedDomainException {

    public AccessTokenModifiedException() {
        super("AUTH", AuthorizationErrorReason.ACCESS_TOKEN_MODIFIED.name(), AuthorizationErrorReason.ACCESS_TOKEN_MODIFIED.name());
    }
}
