/*
 * Bad-request domain error for the CREDENTIAL resource, thrown by CreateCredentialUseCase when the
 * email lookup finds an existing credential.
 */
package ru.pelraro.lib.auth.service.domain.credential.exceptions;

import com.rcore.domain.commons.exception.BadRequestDomainException;

/**
 * Another credential already has this email.
 */
public class CredentialWithEmailAlreadyExistException extends BadRequestDomainException {

    public CredentialWithEmailAlreadyExistException() {
        // The reason is the enum constant's name(), so clients can match it against
        // CredentialErrorReason.
        super("CREDENTIAL", CredentialErrorReason.CREDENTIAL_WITH_EMAIL_ALREADY_EXIST.name(), "Credential with email already exist");
    }
}
