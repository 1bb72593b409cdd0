/*
 * Rejects an incorrect ISO two-letter country code as a BadRequestDomainException, with reason
 * ISO_TWO_LETTER_COUNTRY_CODE_IS_INCORRECT and a fixed message.
 */
package ru.pelraro.lib.auth.service.domain.auth.exceptions;

import com.rcore.domain.commons.exception.BadRequestDomainException;

public class IsoTwoLetterCountryCodeIsIncorrectException extends BadRequestDomainException {

    public IsoTwoLetterCountryCodeIsIncorrectException() {
        super("AUTH", AuthorizationErrorReason.ISO_TWO_LETTER_COUNTRY_CODE_IS_INCORRECT.name(), "Iso two letter country code is incorrect");
    }
}
