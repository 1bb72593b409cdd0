/*
 * Bad-request domain error for an expired confirmation code, filed under CONFIRMATION_CODE with
 * reason CONFIRMATION_CODE_IS_EXPIRED.
 */
package ru.pelraro.lib.auth.service.domain.confirmationCode.exceptions;

import com.rcore.domain.commons.exception.BadRequestDomainException;
import com.rcore.domain.commons.exception.DomainException;

import java.time.Instant;

public class ConfirmationCodeIsExpiredException extends BadRequestDomainException {

    public ConfirmationCodeIsExpiredException(String code, Instant expiredAt) {
        // The message embeds the code and the expiry in ISO-8601 form via Instant.toString, so a
        // null expiredAt throws NullPointerException.
        super(new DomainException.Error(
                "CONFIRMATION_CODE",
                ConfirmationCodeErrorReason.CONFIRMATION_CODE_IS_EXPIRED.name(),
                "Confirmation code " + code + " is expired at " + expiredAt.toString()
        ));
    }
}
