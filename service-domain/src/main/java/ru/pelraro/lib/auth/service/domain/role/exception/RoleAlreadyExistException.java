/*
 * Thrown by CreateRoleUseCase when the code is taken; it gives the base class domain ROLE and
 * field code.
 */
package ru.pelraro.lib.auth.service.domain.role.exception;

import com.rcore.domain.commons.exception.DefaultValueIsNotUniqueException;

public class RoleAlreadyExistException extends DefaultValueIsNotUniqueException {
    public RoleAlreadyExistException() {
        super("ROLE", "code");
    }
}
