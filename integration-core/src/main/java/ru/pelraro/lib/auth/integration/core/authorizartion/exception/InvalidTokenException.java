/*
 * Thrown when a token is invalid; it can be caught as AuthServiceException.
 */
package ru.pelraro.lib.auth.integration.core.authorizartion.exception;

public class InvalidTokenException extends AuthServiceException {
    public InvalidTokenException(Object response) {
        super(response);
    }
}
