/*
 * Not-found error for role accesses, which passes the resource code ROLE_ACCESS to the shared
 * not-found exception.
 */
package ru.pelraro.lib.auth.service.domain.roleAccess.exception;

import com.rcore.domain.commons.exception.DefaultResourceNotFoundException;

public class RoleAccessNotFoundException extends DefaultResourceNotFoundException {

    public RoleAccessNotFoundException() {
        super("ROLE_ACCESS");
    }
}
