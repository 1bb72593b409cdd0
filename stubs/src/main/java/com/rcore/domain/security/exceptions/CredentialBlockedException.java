// Stand-in for the outside library com.rcore.domain.security.exceptions: only the members this project calls.
package com.rcore.domain.security.exceptions;

import com.rcore.domain.commons.exception.ForbiddenDomainException;

public class CredentialBlockedException extends ForbiddenDomainException {

    public CredentialBlockedException() {
        super("AUTH", AuthorizationErrorReason.CREDENTIAL_BLOCKED.name(), AuthorizationErrorReason.CREDENTIAL_BLOCKED.name());
    }
}
