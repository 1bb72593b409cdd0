/*
 * Thrown when a token cannot be parsed; it can be caught as AuthServiceException.
 */
package ru.pelraro.lib.auth.integration.core.authorizartion.exception;

public class ParsingTokenException extends AuthServiceException {
    public ParsingTokenException(Object response) {
        super(response);
    }
}
