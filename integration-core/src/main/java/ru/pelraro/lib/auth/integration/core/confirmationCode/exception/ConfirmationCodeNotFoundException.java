/*
 * Subclass of ConfirmationCodeServiceException, so handlers that catch that base type also catch
 * it.
 */
package ru.pelraro.lib.auth.integration.core.confirmationCode.exception;

public class ConfirmationCodeNotFoundException extends ConfirmationCodeServiceException {
    public ConfirmationCodeNotFoundException(Object response) {
        super(response);
    }
}
