/*
 * Rejects input that lacks a role code, with reason ROLE_CODE_IS_REQUIRED and a fixed message.
 */
package ru.pelraro.lib.auth.service.domain.auth.exceptions;

import com.rcore.domain.commons.exception.BadRequestDomainException;

public class RoleCodeIsRequiredException extends BadRequestDomainException {

    public RoleCodeIsRequiredException() {
        super("AUTH", AuthorizationErrorReason.ROLE_CODE_IS_REQUIRED.name(), "Role code is required");
    }
}
