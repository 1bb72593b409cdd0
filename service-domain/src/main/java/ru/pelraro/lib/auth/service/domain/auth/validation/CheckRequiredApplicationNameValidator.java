/*
 * Class-level check that a basic-auth request has client info with an application name that passes
 * StringUtils.hasText.
 */
package ru.pelraro.lib.auth.service.domain.auth.validation;

import com.rcore.commons.utils.StringUtils;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

import ru.pelraro.lib.auth.service.domain.auth.usecases.inputValues.BasicAuthInputValues;

public class CheckRequiredApplicationNameValidator implements ConstraintValidator<CheckRequiredApplicationName, BasicAuthInputValues> {
    @Override
    public boolean isValid(BasicAuthInputValues value, ConstraintValidatorContext context) {
        // The null test comes first, so a request with no client info returns false before
        // getApplication is ever called.
        return value.getClientInfo() != null && StringUtils.hasText(value.getClientInfo().getApplication());
    }
}
