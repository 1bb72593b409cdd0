/*
 * Signals a missing password recovery as a not-found domain error under the PASSWORD_RECOVERY
 * domain, with the enum name as the reason and the looked-up ID in the message.
 */
package ru.pelraro.lib.auth.service.domain.passwordRecovery.exceptions;

import com.rcore.domain.commons.exception.DomainException;
import com.rcore.domain.commons.exception.NotFoundDomainException;

public class PasswordRecoveryNotFoundException extends NotFoundDomainException {
    public PasswordRecoveryNotFoundException(String id) {
        super(new DomainException.Error("PASSWORD_RECOVERY", PasswordRecoveryErrorReason.PASSWORD_RECOVERY_NOT_FOUND.name(), "Password recovery not found by ID: " + id));
    }
}
