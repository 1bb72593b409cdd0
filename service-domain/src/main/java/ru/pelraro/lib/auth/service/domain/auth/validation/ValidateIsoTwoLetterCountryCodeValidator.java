/*
 * Checks a single country-code string by asking CountryCodeResolver to resolve it. The result is
 * true unless the resolver throws the incorrect-code exception.
 */
package ru.pelraro.lib.auth.service.domain.auth.validation;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

import lombok.RequiredArgsConstructor;
import ru.pelraro.lib.auth.service.domain.auth.exceptions.IsoTwoLetterCountryCodeIsIncorrectException;
import ru.pelraro.lib.auth.service.domain.preference.service.CountryCodeResolver;

/**
 * Валидация двухбуквенного ISO-кода страны
 */
@RequiredArgsConstructor
public class ValidateIsoTwoLetterCountryCodeValidator implements ConstraintValidator<ValidateIsoTwoLetterCountryCode, String> {

    private final CountryCodeResolver countryCodeResolver;

    @Override
    public boolean isValid(String value, ConstraintValidatorContext context) {

        // Null counts as valid, so this constraint only judges a code that is actually supplied.
        if (value == null)
            return true;

        try {
            // The resolved value is discarded, since only whether resolve throws matters.
            // Exceptions other than the incorrect-code one are not caught here and propagate out
            // of isValid.
            countryCodeResolver.resolve(value);
            return true;
        } catch (IsoTwoLetterCountryCodeIsIncorrectException e) {
            return false;
        }
    }
}
