// Stand-in for the outside library com.rcore.domain.security.exceptions: only the members this project calls.
package com.rcore.domain.security.exceptions;

import com.rcore.domain.commons.exception.UnauthorizedDomainException;

public class CredentialNotExistException extends UnauthorizedDomainException {

    public CredentialNotExistException() {
        super("AUTH", AuthorizationErrorReason.CREDENTIAL_NOT_EXIST.name(), AuthorizationErrorReason.CREDENTIAL_NOT_EXIST.name());
    }
}
