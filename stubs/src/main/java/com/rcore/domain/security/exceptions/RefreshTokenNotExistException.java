// Stand-in for the outside library com.rcore.domain.security.exceptions: only the members this project calls.
package com.rcore.domain.security.exceptions;

import com.rcore.domain.commons.exception.UnauthorizedDomainException;

public class RefreshTokenNotExistException extends UnauthorizedDomainException {

    public RefreshTokenNotExistException() {
        super("AUTH", AuthorizationErrorReason.REFRESH_TOKEN_NOT_EXIST.name(), AuthorizationErrorReason.REFRESH_TOKEN_NOT_EXIST.name());
    }
}
