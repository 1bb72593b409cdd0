/*
 * Reports insufficient credential permissions under reason CREDENTIAL_PERMISSIONS_INSUFFICIENT,
 * and its fixed message says the target role does not exist or is blocked.
 */
package ru.pelraro.lib.auth.service.domain.auth.exceptions;

import com.rcore.domain.commons.exception.ForbiddenDomainException;

public class CredentialPermissionsInsufficientException extends ForbiddenDomainException {

    public CredentialPermissionsInsufficientException() {
        super("AUTH", AuthorizationErrorReason.CREDENTIAL_PERMISSIONS_INSUFFICIENT.name(), "Target role for credential not exist or is blocked");
    }
}
