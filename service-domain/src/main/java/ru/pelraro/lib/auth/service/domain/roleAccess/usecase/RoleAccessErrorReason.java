/*
 * Reason codes, reported by constant name, for required role access fields.
 */
package ru.pelraro.lib.auth.service.domain.roleAccess.usecase;

public enum RoleAccessErrorReason {
    SERVICE_NAME_IS_REQUIRED,
    METHOD_IS_REQUIRED,
    REQUEST_PATH_PATTERN_IS_REQUIRED
}
