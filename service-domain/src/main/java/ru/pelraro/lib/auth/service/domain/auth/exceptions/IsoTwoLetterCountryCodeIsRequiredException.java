/*
 * Rejects input that lacks an ISO two-letter country code, with reason
 * ISO_TWO_LETTER_COUNTRY_CODE_IS_REQUIRED under the BadRequestDomainException base.
 */
package ru.pelraro.lib.auth.service.domain.auth.exceptions;

import com.rcore.domain.commons.exception.BadRequestDomainException;

public class IsoTwoLetterCountryCodeIsRequiredException extends BadRequestDomainException {

    public IsoTwoLetterCountryCodeIsRequiredException() {
        super("AUTH", AuthorizationErrorReason.ISO_TWO_LETTER_COUNTRY_CODE_IS_REQUIRED.name(), "Iso two letter country code is required");
    }
}
