/*
 * Class-level check that a basic-auth request has client info with a platform value that passes
 * StringUtils.hasText.
 */
package ru.pelraro.lib.auth.service.domain.auth.validation;

import com.rcore.commons.utils.StringUtils;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

import ru.pelraro.lib.auth.service.domain.auth.usecases.inputValues.BasicAuthInputValues;

public class CheckRequiredApplicationPlatformValidator implements ConstraintValidator<CheckRequiredApplicationPlatform, BasicAuthInputValues> {
    @Override
    public boolean isValid(BasicAuthInputValues value, ConstraintValidatorContext context) {
        // Short-circuit order matters: if client info is null, the result is false and getPlatform
        // is never reached.
        return value.getClientInfo() != null && StringUtils.hasText(value.getClientInfo().getPlatform());
    }
}
