/*
 * Rejects a wrong password through the UnauthorizedDomainException base, with reason
 * PASSWORD_IS_INCORRECT and a fixed message.
 */
package ru.pelraro.lib.auth.service.domain.auth.exceptions;

import com.rcore.domain.commons.exception.UnauthorizedDomainException;

public class PasswordIsIncorrectException extends UnauthorizedDomainException {

    public PasswordIsIncorrectException() {
        super("AUTH", AuthorizationErrorReason.PASSWORD_IS_INCORRECT.name(), "Password is incorrect");
    }
}
