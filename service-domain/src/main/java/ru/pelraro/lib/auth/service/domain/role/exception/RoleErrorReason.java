/*
 * Enumerates four role error reasons: not found, invalid name, auth type, duplicate.
 */
package ru.pelraro.lib.auth.service.domain.role.exception;

public enum RoleErrorReason {
    ROLE_NOT_FOUND,
    INVALID_NAME,
    INVALID_AUTH_TYPE,
    ALREADY_EXIST
}
