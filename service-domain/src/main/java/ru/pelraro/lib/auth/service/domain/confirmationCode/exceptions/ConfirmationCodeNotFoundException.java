/*
 * Not-found domain error for a confirmation code, reported under the CONFIRMATION_CODE resource
 * name.
 */
package ru.pelraro.lib.auth.service.domain.confirmationCode.exceptions;

import com.rcore.domain.commons.exception.DefaultResourceNotFoundException;

public class ConfirmationCodeNotFoundException extends DefaultResourceNotFoundException {

    public ConfirmationCodeNotFoundException() {
        super("CONFIRMATION_CODE");
    }
}
