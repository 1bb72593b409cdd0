// Stand-in for the outside library com.rcore.domain.security.exceptions: only the members this project calls.
package com.rcore.domain.security.exceptions;

import com.rcore.domain.commons.exception.UnauthorizedDomainException;

public class RefreshTokenInactivatedException extends UnauthorizedDomainException {

    public RefreshTokenInactivatedException() {
        super("AUTH", AuthorizationErrorReason.REFRESH_TOKEN_INACTIVATED.name(), AuthorizationErrorReason.REFRESH_TOKEN_INACTIVATED.name());
    }
}
