/*
 * Subtype of RefreshTokenServiceException, so catching that parent type also catches this
 * exception.
 */
package ru.pelraro.lib.auth.integration.core.token.refreshToken.exception;

public class RefreshTokenNotFoundException extends RefreshTokenServiceException {
    public RefreshTokenNotFoundException(Object response) {
        super(response);
    }
}
