/*
 * Reports that no credential matches the input values, using the UnauthorizedDomainException base
 * and reason CREDENTIAL_NOT_EXIST.
 */
package ru.pelraro.lib.auth.service.domain.auth.exceptions;

import com.rcore.domain.commons.exception.UnauthorizedDomainException;

public class CredentialNotExistException extends UnauthorizedDomainException {

    public CredentialNotExistException() {
        super("AUTH", AuthorizationErrorReason.CREDENTIAL_NOT_EXIST.name(), "Credential not find by input values");
    }
}
