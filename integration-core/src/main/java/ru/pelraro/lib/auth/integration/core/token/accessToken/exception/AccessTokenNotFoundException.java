/*
 * Subtype of AccessTokenServiceException, so code that catches that parent type also catches this
 * one.
 */
package ru.pelraro.lib.auth.integration.core.token.accessToken.exception;

public class AccessTokenNotFoundException extends AccessTokenServiceException {
    public AccessTokenNotFoundException(Object response) {
        super(response);
    }
}
