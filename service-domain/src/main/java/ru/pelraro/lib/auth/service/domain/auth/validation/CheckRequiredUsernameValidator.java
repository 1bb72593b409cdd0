/*
 * Requires a username only for USERNAME logins, and any other login type is accepted without
 * looking at login details.
 */
package ru.pelraro.lib.auth.service.domain.auth.validation;

import com.rcore.commons.utils.StringUtils;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

import ru.pelraro.lib.auth.service.domain.auth.entity.AuthSessionEntity;
import ru.pelraro.lib.auth.service.domain.auth.usecases.inputValues.BasicAuthInputValues;

public class CheckRequiredUsernameValidator implements ConstraintValidator<CheckRequiredUsername, BasicAuthInputValues> {

    @Override
    public boolean isValid(BasicAuthInputValues value, ConstraintValidatorContext context) {
        // The early return means getLoginDetails is only read for USERNAME logins, where it must
        // be non-null. getLoginType must be non-null in every case.
        if (!value.getLoginType().equals(AuthSessionEntity.LoginType.USERNAME))
            return true;
        return StringUtils.hasText(value.getLoginDetails().getUsername());
    }
}
