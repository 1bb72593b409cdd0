/*
 * Rejects an incorrect role code as a BadRequestDomainException with reason
 * ROLE_CODE_IS_INCORRECT.
 */
package ru.pelraro.lib.auth.service.domain.auth.exceptions;

import com.rcore.domain.commons.exception.BadRequestDomainException;

public class RoleCodeIsIncorrectException extends BadRequestDomainException {

    public RoleCodeIsIncorrectException() {
        super("AUTH", AuthorizationErrorReason.ROLE_CODE_IS_INCORRECT.name(), "Role code is incorrect");
    }
}
