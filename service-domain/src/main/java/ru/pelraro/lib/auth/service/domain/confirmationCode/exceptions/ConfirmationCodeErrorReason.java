/*
 * Reason codes whose names serve as the error reason in confirmation code exceptions.
 */
package ru.pelraro.lib.auth.service.domain.confirmationCode.exceptions;

public enum ConfirmationCodeErrorReason {
    CONFIRMATION_CODE_NOT_FOUND,
    INVALID_CONFIRMATION_CODE,
    CONFIRMATION_CODE_IS_EXPIRED,
    EXIST_NOT_CONFIRMED_CODE;
}
