// Stand-in for the outside library com.rcore.domain.security.exceptions: only the members this project calls.
package com.rcore.domain.security.exceptions;

import com.rcore.domain.commons.exception.ForbiddenDomainException;

public class CredentialPermissionInsufficientException extends ForbiddenDomainException {

    public CredentialPermissionInsufficientException() {
        super("AUTH", AuthorizationErrorReason.CREDENTIAL_PERMISSIONS_INSUFFICIENT.name(), AuthorizationErrorReason.CREDENTIAL_PERMISSIONS_INSUFFICIENT.name());
    }
}
