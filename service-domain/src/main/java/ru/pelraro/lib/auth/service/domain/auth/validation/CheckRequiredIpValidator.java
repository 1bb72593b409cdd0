/*
 * Class-level check that a basic-auth request has client info with an IP value that passes
 * StringUtils.hasText.
 */
package ru.pelraro.lib.auth.service.domain.auth.validation;

import com.rcore.commons.utils.StringUtils;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

import ru.pelraro.lib.auth.service.domain.auth.usecases.inputValues.BasicAuthInputValues;

public class CheckRequiredIpValidator implements ConstraintValidator<CheckRequiredIp, BasicAuthInputValues> {

    @Override
    public boolean isValid(BasicAuthInputValues value, ConstraintValidatorContext context) {
        // Null client info gives false straight away through short-circuit evaluation, and getIp
        // is skipped.
        return value.getClientInfo() != null && StringUtils.hasText(value.getClientInfo().getIp());
    }
}
