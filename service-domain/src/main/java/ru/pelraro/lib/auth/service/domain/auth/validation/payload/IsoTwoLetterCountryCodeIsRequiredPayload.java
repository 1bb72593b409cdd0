/*
 * Validation payload for a phone number sent without its ISO country code, carrying group "AUTH".
 */
package ru.pelraro.lib.auth.service.domain.auth.validation.payload;

import com.rcore.domain.commons.exception.ValidationPayload;

import ru.pelraro.lib.auth.service.domain.auth.exceptions.AuthorizationErrorReason;

public class IsoTwoLetterCountryCodeIsRequiredPayload extends ValidationPayload {
    public IsoTwoLetterCountryCodeIsRequiredPayload() {
        // The reason string is "ISO_TWO_LETTER_COUNTRY_CODE_IS_REQUIRED", the enum constant name
        // taken through name().
        super("AUTH", AuthorizationErrorReason.ISO_TWO_LETTER_COUNTRY_CODE_IS_REQUIRED.name());
    }
}
