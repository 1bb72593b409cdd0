/*
 * Requires an email only for EMAIL logins and accepts every other login type whatever its email
 * field holds.
 */
package ru.pelraro.lib.auth.service.domain.auth.validation;

import com.rcore.commons.utils.StringUtils;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

import ru.pelraro.lib.auth.service.domain.auth.entity.AuthSessionEntity;
import ru.pelraro.lib.auth.service.domain.auth.usecases.inputValues.BasicAuthInputValues;

public class CheckRequiredEmailValidator implements ConstraintValidator<CheckRequiredEmail, BasicAuthInputValues> {


    @Override
    public boolean isValid(BasicAuthInputValues value, ConstraintValidatorContext context) {

        // For example, EMAIL with an email rejected by hasText returns false, while USERNAME
        // returns true. getLoginType and getLoginDetails must be non-null here.
        if (value.getLoginType().equals(AuthSessionEntity.LoginType.EMAIL)
                && !StringUtils.hasText(value.getLoginDetails().getEmail()))
            return false;

        return true;
    }
}
