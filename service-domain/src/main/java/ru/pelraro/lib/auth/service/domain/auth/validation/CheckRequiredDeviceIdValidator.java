/*
 * Class-level check that a basic-auth request has client info with a device id that passes
 * StringUtils.hasText.
 */
package ru.pelraro.lib.auth.service.domain.auth.validation;

import com.rcore.commons.utils.StringUtils;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

import ru.pelraro.lib.auth.service.domain.auth.usecases.inputValues.BasicAuthInputValues;

public class CheckRequiredDeviceIdValidator implements ConstraintValidator<CheckRequiredDeviceId, BasicAuthInputValues> {
    @Override
    public boolean isValid(BasicAuthInputValues value, ConstraintValidatorContext context) {
        // With null client info the && stops early and returns false, so getDeviceId is not
        // called.
        return value.getClientInfo() != null && StringUtils.hasText(value.getClientInfo().getDeviceId());
    }
}
