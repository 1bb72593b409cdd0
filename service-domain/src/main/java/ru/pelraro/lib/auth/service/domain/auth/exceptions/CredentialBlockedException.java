/*
 * Reports a blocked credential through the ForbiddenDomainException base, with reason
 * CREDENTIAL_BLOCKED and a fixed message.
 */
package ru.pelraro.lib.auth.service.domain.auth.exceptions;

import com.rcore.domain.commons.exception.ForbiddenDomainException;

public class CredentialBlockedException extends ForbiddenDomainException {

    public CredentialBlockedException() {
        super("AUTH", AuthorizationErrorReason.CREDENTIAL_BLOCKED.name(), "Credential is blocked");
    }
}
