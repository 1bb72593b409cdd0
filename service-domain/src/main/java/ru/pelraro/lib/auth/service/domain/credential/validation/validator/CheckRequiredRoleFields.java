/*
 * Class-level Bean Validation constraint kept at runtime; CheckRequiredRoleFieldsValidator decides
 * whether the annotated type passes. The message, groups and payload members are the three that
 * Bean Validation requires of every constraint annotation.
 */
package ru.pelraro.lib.auth.service.domain.credential.validation.validator;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;

/**
 * Роль учетной записи должна быть задана кодом или идентификатором.
 */
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
@Constraint(validatedBy = CheckRequiredRoleFieldsValidator.class)
public @interface CheckRequiredRoleFields {
    String message() default "Role code or role id is required";

    Class<?>[] groups() default {};

    Class<? extends Payload>[] payload() default {};
}
