/*
 * Lists the reason codes used by password recovery domain errors.
 */
package ru.pelraro.lib.auth.service.domain.passwordRecovery.exceptions;

public enum PasswordRecoveryErrorReason {
    PASSWORD_RECOVERY_NOT_FOUND
}
