/*
 * Bad-request domain error for the CREDENTIAL resource, thrown by CreateCredentialUseCase when the
 * username lookup finds an existing credential.
 */
package ru.pelraro.lib.auth.service.domain.credential.exceptions;

import com.rcore.domain.commons.exception.BadRequestDomainException;

/**
 * Another credential already has this username.
 */
public class CredentialWithUsernameAlreadyExistException extends BadRequestDomainException {

    public CredentialWithUsernameAlreadyExistException() {
        // The reason is the enum constant's name(), so clients can match it against
        // CredentialErrorReason.
        super("CREDENTIAL", CredentialErrorReason.CREDENTIAL_WITH_USERNAME_ALREADY_EXIST.name(), "Credential with username already exist");
    }
}
