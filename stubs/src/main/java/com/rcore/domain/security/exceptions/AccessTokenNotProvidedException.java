// Stand-in for the outside library com.rcore.domain.security.exceptions: only the members this project calls.
package com.rcore.domain.security.exceptions;

import com.rcore.domain.commons.exception.UnauthorizedDomainException;

public class AccessTokenNotProvidedException extends UnauthorizedDomainException {

    public AccessTokenNotProvidedException() {
        super("AUTH", AuthorizationErrorReason.ACCESS_TOKEN_NOT_PROVIDED.name(), AuthorizationErrorReason.ACCESS_TOKEN_NOT_PROVIDED.name());
    }
}
