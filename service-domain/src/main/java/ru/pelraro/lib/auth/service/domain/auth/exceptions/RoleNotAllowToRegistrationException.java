/*
 * Rejects registration under a role that does not allow it and puts the role code first, so
 * "ADMIN" gives "ADMIN role not allow registration".
 */
package ru.pelraro.lib.auth.service.domain.auth.exceptions;

import com.rcore.domain.commons.exception.BadRequestDomainException;

public class RoleNotAllowToRegistrationException extends BadRequestDomainException {

    public RoleNotAllowToRegistrationException(String roleCode) {
        super("AUTH", AuthorizationErrorReason.ROLE_NOT_ALLOW_TO_REGISTRATION.name(), roleCode + " role not allow registration");
    }
}
