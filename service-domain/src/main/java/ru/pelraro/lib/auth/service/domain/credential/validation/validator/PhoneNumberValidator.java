/*
 * Bean Validation check for a PhoneNumber, which hands the actual number check to the library
 * validator together with the two-letter ISO country code. A value passes without that check when
 * it is null, when its number or country code is blank, or when CountryCodeResolver rejects the
 * country code. Otherwise the result is the library's verdict, and any exception the library
 * throws counts as a failure.
 */
package ru.pelraro.lib.auth.service.domain.credential.validation.validator;

import com.rcore.commons.utils.PhoneNumberFormatter;
import com.rcore.commons.utils.StringUtils;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

import lombok.RequiredArgsConstructor;
import ru.pelraro.lib.auth.service.domain.credential.entity.PhoneNumber;
import ru.pelraro.lib.auth.service.domain.preference.service.CountryCodeResolver;

/**
 * Валидация телефонных номеров
 */
@RequiredArgsConstructor
public class PhoneNumberValidator implements ConstraintValidator<ValidatePhoneNumber, PhoneNumber> {

    /**
     * Written with its full name because this class has the same simple name.
     */
    private final com.rcore.commons.utils.PhoneNumberValidator phoneNumberValidator;
    private final PhoneNumberFormatter phoneNumberFormatter;
    private final CountryCodeResolver countryCodeResolver;

    @Override
    public boolean isValid(
            PhoneNumber value,
            ConstraintValidatorContext context
    ) {

        // Missing parts count as valid, so this constraint judges only numbers that come with both
        // a number and a country code.
        if (
                value == null ||
                !StringUtils.hasText(value.getValue()) ||
                !StringUtils.hasText(value.getIsoTwoLetterCountryCode())
        ) return true;

        boolean isValid = true;

        // Unknown country codes are not checked here
        if (!countryCodeResolver.isValid(value.getIsoTwoLetterCountryCode())) {
            return true;
        }

        // The library call is wrapped so that an exception becomes a failed check and does not
        // escape from validation.
        try {

            isValid = phoneNumberValidator.phoneIsValid(
                    value.getValue(),
                    value.getIsoTwoLetterCountryCode()
            );

        } catch (Exception e) {
            isValid = false;
        }

        return isValid;
    }
}
