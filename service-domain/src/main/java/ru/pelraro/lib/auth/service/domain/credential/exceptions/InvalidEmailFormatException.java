/*
 * Bad-request domain error for the CREDENTIAL resource with reason INVALID_EMAIL.
 */
package ru.pelraro.lib.auth.service.domain.credential.exceptions;

import com.rcore.domain.commons.exception.BadRequestDomainException;

/**
 * The email is not a valid address.
 */
public class InvalidEmailFormatException extends BadRequestDomainException {

    public InvalidEmailFormatException() {
        // The reason string is the enum constant's name(), with a fixed English message.
        super("CREDENTIAL", CredentialErrorReason.INVALID_EMAIL.name(), "Invalid email format");
    }
}
