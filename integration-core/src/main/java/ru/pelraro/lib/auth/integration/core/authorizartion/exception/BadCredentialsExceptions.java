/*
 * Thrown when a login is rejected; it can be caught as AuthServiceException.
 */
package ru.pelraro.lib.auth.integration.core.authorizartion.exception;

public class BadCredentialsExceptions extends AuthServiceException {
    public BadCredentialsExceptions(Object response) {
        super(response);
    }
}
