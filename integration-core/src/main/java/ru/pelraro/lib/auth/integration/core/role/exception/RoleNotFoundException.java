/*
 * Subclass of RoleServiceException, so handlers of that type catch it.
 */
package ru.pelraro.lib.auth.integration.core.role.exception;

public class RoleNotFoundException extends RoleServiceException {
    public RoleNotFoundException(Object response) {
        super(response);
    }
}
