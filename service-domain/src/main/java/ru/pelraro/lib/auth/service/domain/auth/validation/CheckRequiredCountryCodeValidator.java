/*
 * Fails a phone-number login only when a phone number is given but CountryCodeResolver reports its
 * ISO two-letter country code as missing. The resolver is called only for the exceptions it may
 * throw, and its result is discarded.
 */
package ru.pelraro.lib.auth.service.domain.auth.validation;

import com.rcore.commons.utils.StringUtils;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

import lombok.RequiredArgsConstructor;
import ru.pelraro.lib.auth.service.domain.auth.entity.AuthSessionEntity;
import ru.pelraro.lib.auth.service.domain.auth.exceptions.IsoTwoLetterCountryCodeIsIncorrectException;
import ru.pelraro.lib.auth.service.domain.auth.exceptions.IsoTwoLetterCountryCodeIsRequiredException;
import ru.pelraro.lib.auth.service.domain.auth.usecases.inputValues.BasicAuthInputValues;
import ru.pelraro.lib.auth.service.domain.credential.entity.PhoneNumber;
import ru.pelraro.lib.auth.service.domain.preference.service.CountryCodeResolver;

@RequiredArgsConstructor
public class CheckRequiredCountryCodeValidator implements ConstraintValidator<CheckRequiredCountryCode, BasicAuthInputValues> {

    private final CountryCodeResolver countryCodeResolver;

    @Override
    public boolean isValid(BasicAuthInputValues value, ConstraintValidatorContext context) {

        // Every other login type passes at once. getLoginType must not be null, because equals is
        // called on it.
        if (!value.getLoginType().equals(AuthSessionEntity.LoginType.PHONE_NUMBER))
            return true;

        PhoneNumber phoneNumber = value.getLoginDetails().getPhoneNumber();

        // If there is no phone value, there is nothing to check here.
        // CheckRequiredPhoneNumberValidator reports an absent number.
        if (phoneNumber == null || !StringUtils.hasText(phoneNumber.getValue()))
            return true;


        try {
            countryCodeResolver.resolve(phoneNumber.getIsoTwoLetterCountryCode());

        } catch (IsoTwoLetterCountryCodeIsRequiredException e) {
            return false;
        } catch (IsoTwoLetterCountryCodeIsIncorrectException e) {
            // An incorrect code still passes, because this check only reports a missing code and
            // leaves correctness to other checks.
            return true;
        }

        return true;
    }
}
