/*
 * Bad-request error saying an unconfirmed code already exists, with a fixed message and reason
 * EXIST_NOT_CONFIRMED_CODE.
 */
package ru.pelraro.lib.auth.service.domain.confirmationCode.exceptions;

import com.rcore.domain.commons.exception.BadRequestDomainException;
import com.rcore.domain.commons.exception.DomainException;

import java.time.LocalDateTime;

public class ExistNotConfirmedCodeException extends BadRequestDomainException {
    private LocalDateTime expiredDate;

    public ExistNotConfirmedCodeException(LocalDateTime expiredDate) {
        super(
                new DomainException.Error(
                        "CONFIRMATION_CODE",
                        ConfirmationCodeErrorReason.EXIST_NOT_CONFIRMED_CODE.name(),
                        "Exist not confirmed code"));
        // The expiry is kept in a field and not in the message text, so callers read it through
        // getExpiredDate; it stays null if null was passed.
        this.expiredDate = expiredDate;
    }

    public LocalDateTime getExpiredDate() {
        return expiredDate;
    }
}
