/*
 * Requires a phone number only for PHONE_NUMBER logins, and every other login type passes
 * unchecked.
 */
package ru.pelraro.lib.auth.service.domain.auth.validation;

import com.rcore.commons.utils.StringUtils;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

import ru.pelraro.lib.auth.service.domain.auth.entity.AuthSessionEntity;
import ru.pelraro.lib.auth.service.domain.auth.usecases.inputValues.BasicAuthInputValues;

public class CheckRequiredPhoneNumberValidator implements ConstraintValidator<CheckRequiredPhoneNumber, BasicAuthInputValues> {

    @Override
    public boolean isValid(BasicAuthInputValues value, ConstraintValidatorContext context) {

        // A PHONE_NUMBER login fails if the PhoneNumber object is null or its value fails hasText.
        // The null test must come first so that getValue is never called on null.
        if (value.getLoginType().equals(AuthSessionEntity.LoginType.PHONE_NUMBER)
                && (value.getLoginDetails().getPhoneNumber() == null || !StringUtils.hasText(value.getLoginDetails().getPhoneNumber().getValue())))
            return false;

        return true;
    }
}
