/*
 * Holds three fixed role code strings as public constants for other code to reference.
 */
package ru.pelraro.lib.auth.service.domain.role;

public class DefaultRoles {
    public static final String SUPER_USER = "SUPER_USER";
    public static final String ADMIN = "ADMIN";
    public static final String MICROSERVICE = "MICROSERVICE";
}
