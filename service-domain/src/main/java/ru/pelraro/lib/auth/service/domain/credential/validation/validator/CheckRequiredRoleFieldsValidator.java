/*
 * Bean Validation check for a role in the credential creation input, so that each role names
 * itself by code or by role id.
 */
package ru.pelraro.lib.auth.service.domain.credential.validation.validator;

import com.rcore.commons.utils.StringUtils;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

import ru.pelraro.lib.auth.service.domain.credential.usecases.CreateCredentialUseCase;

public class CheckRequiredRoleFieldsValidator implements ConstraintValidator<CheckRequiredRoleFields, CreateCredentialUseCase.InputValues.Role> {

    @Override
    public boolean isValid(CreateCredentialUseCase.InputValues.Role value, ConstraintValidatorContext context) {
        // Either field alone is enough; for example, a code " " with a null role id fails, and a
        // code "ADMIN" with no id passes.
        return (StringUtils.hasText(value.getCode()) || StringUtils.hasText(value.getRoleId()));
    }
}
