/*
 * Thrown when a token has expired; it can be caught as AuthServiceException.
 */
package ru.pelraro.lib.auth.integration.core.authorizartion.exception;

public class TokenIsExpiredException extends AuthServiceException {
    public TokenIsExpiredException(Object response) {
        super(response);
    }
}
