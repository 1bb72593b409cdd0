package ru.pelraro.lib.auth.service.domain.credential.exceptions;

import com.rcore.domain.commons.exception.ForbiddenDomainException;

/**
 * The confirmation code does not match the service secret word.
 */
public class IncorrectConfirmationCodeException extends ForbiddenDomainException {

    public IncorrectConfirmationCodeException() {
        super("CREDENTIAL", CredentialErrorReason.INVALID_CONFIRMATION_CODE.name(), "Incorrect confirmation code");
    }
}
