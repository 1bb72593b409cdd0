package ru.pelraro.lib.auth.service.domain.credential.exceptions;

import com.rcore.domain.commons.exception.ForbiddenDomainException;

/**
 * Initial credentials are no longer available: a SUPER_USER credential exists.
 */
public class InitCredentialAlreadyExistException extends ForbiddenDomainException {

    public InitCredentialAlreadyExistException() {
        super("CREDENTIAL", CredentialErrorReason.INIT_CREDENTIAL_ALREADY_EXIST.name(), "Init credential already exist");
    }
}
