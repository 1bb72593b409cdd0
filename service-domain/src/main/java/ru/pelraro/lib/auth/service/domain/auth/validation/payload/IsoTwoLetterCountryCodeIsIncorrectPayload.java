/*
 * Validation payload for a country code that fails resolution, carrying group "AUTH".
 */
package ru.pelraro.lib.auth.service.domain.auth.validation.payload;

import com.rcore.domain.commons.exception.ValidationPayload;

import ru.pelraro.lib.auth.service.domain.auth.exceptions.AuthorizationErrorReason;

public class IsoTwoLetterCountryCodeIsIncorrectPayload extends ValidationPayload {
    public IsoTwoLetterCountryCodeIsIncorrectPayload() {
        // The reason string is "ISO_TWO_LETTER_COUNTRY_CODE_IS_INCORRECT", the enum constant name
        // taken through name().
        super("AUTH", AuthorizationErrorReason.ISO_TWO_LETTER_COUNTRY_CODE_IS_INCORRECT.name());
    }
}
