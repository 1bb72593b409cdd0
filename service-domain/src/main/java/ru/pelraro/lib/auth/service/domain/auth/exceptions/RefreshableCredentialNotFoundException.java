/*
 * Reports a credential missing from storage, taking CREDENTIAL_NOT_EXIST from the security
 * library's AuthorizationErrorReason, written fully qualified because this package has its own
 * type of that name.
 */
package ru.pelraro.lib.auth.service.domain.auth.exceptions;

import com.rcore.domain.commons.exception.UnauthorizedDomainException;

public class RefreshableCredentialNotFoundException extends UnauthorizedDomainException {

    public RefreshableCredentialNotFoundException() {
        super("AUTH", com.rcore.domain.security.exceptions.AuthorizationErrorReason.CREDENTIAL_NOT_EXIST.name(), "Credential not found in storage");
    }
}
