package ru.pelraro.lib.auth.service.domain.credential.exceptions;

import com.rcore.domain.commons.exception.BadRequestDomainException;

/**
 * The old password given for a password change does not match.
 */
public class InvalidOldCredentialPasswordException extends BadRequestDomainException {

    public InvalidOldCredentialPasswordException() {
        super("CREDENTIAL", CredentialErrorReason.INVALID_OLD_PASSWORD.name(), "Invalid old credential password");
    }
}
