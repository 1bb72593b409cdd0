/*
 * Rejects a wrong confirmation code through the ForbiddenDomainException base, with reason
 * CONFIRMATION_CODE_IS_INCORRECT and a fixed message.
 */
package ru.pelraro.lib.auth.service.domain.auth.exceptions;

import com.rcore.domain.commons.exception.ForbiddenDomainException;

public class ConfirmationCodeIsIncorrectException extends ForbiddenDomainException {

    public ConfirmationCodeIsIncorrectException() {
        super("AUTH", AuthorizationErrorReason.CONFIRMATION_CODE_IS_INCORRECT.name(), "Incorrect confirmation code");
    }
}
