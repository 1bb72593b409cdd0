/*
 * Resource-not-found exception for roles, passing only the "ROLE" domain name to its base.
 */
package ru.pelraro.lib.auth.service.domain.role.exception;

import com.rcore.domain.commons.exception.DefaultResourceNotFoundException;

public class RoleNotFoundException extends DefaultResourceNotFoundException {
    public RoleNotFoundException() {
        super("ROLE");
    }
}
