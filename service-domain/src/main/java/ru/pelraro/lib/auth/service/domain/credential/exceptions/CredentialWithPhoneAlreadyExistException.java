/*
 * Bad-request domain error for the CREDENTIAL resource, thrown by CreateCredentialUseCase when the
 * phone lookup finds an existing credential.
 */
package ru.pelraro.lib.auth.service.domain.credential.exceptions;

import com.rcore.domain.commons.exception.BadRequestDomainException;

/**
 * Another credential already has this phone number.
 */
public class CredentialWithPhoneAlreadyExistException extends BadRequestDomainException {

    public CredentialWithPhoneAlreadyExistException() {
        // The reason is the enum constant's name(), so clients can match it against
        // CredentialErrorReason.
        super("CREDENTIAL", CredentialErrorReason.CREDENTIAL_WITH_PHONE_ALREADY_EXIST.name(), "Credential with phone already exist");
    }
}
