/*
 * Bad-request domain error for the CREDENTIAL resource with reason
 * DEFAULT_CREDENTIAL_ALREADY_EXIST.
 */
package ru.pelraro.lib.auth.service.domain.credential.exceptions;

import com.rcore.domain.commons.exception.BadRequestDomainException;

/**
 * The built-in admin credential has been generated before.
 */
public class DefaultCredentialAlreadyExistException extends BadRequestDomainException {

    /**
     * Takes no arguments, so every instance carries the same resource, reason and English message.
     */
    public DefaultCredentialAlreadyExistException() {
        super("CREDENTIAL", CredentialErrorReason.DEFAULT_CREDENTIAL_ALREADY_EXIST.name(), "Default credential already exist");
    }
}
