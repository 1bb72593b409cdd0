package ru.pelraro.lib.auth.service.domain.token.exception;

/**
 * Its name() is used as the reason text of the token errors.
 */
public enum TokenErrorReason {
    ACCESS_TOKEN_NOT_FOUND,
    REFRESH_TOKEN_NOT_FOUND
}
