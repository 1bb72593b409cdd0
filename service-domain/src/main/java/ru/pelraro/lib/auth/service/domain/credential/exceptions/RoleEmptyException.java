package ru.pelraro.lib.auth.service.domain.credential.exceptions;

import com.rcore.domain.commons.exception.BadRequestDomainException;

/**
 * A credential search by role was given no roles.
 */
public class RoleEmptyException extends BadRequestDomainException {

    public RoleEmptyException() {
        super("CREDENTIAL", CredentialErrorReason.ROLE_IS_REQUIRED.name(), "Role is required");
    }
}
