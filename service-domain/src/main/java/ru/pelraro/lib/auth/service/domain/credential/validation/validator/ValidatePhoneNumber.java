/*
 * Bean Validation constraint for fields and parameters, kept at runtime so that
 * PhoneNumberValidator is found and run on the annotated value. When the check fails, the default
 * message is reported unless the usage overrides it.
 */
package ru.pelraro.lib.auth.service.domain.credential.validation.validator;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;

/**
 * Проверяет формат номера телефона для его кода страны.
 */
@Target({ElementType.FIELD, ElementType.PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
@Constraint(validatedBy = PhoneNumberValidator.class)
public @interface ValidatePhoneNumber {
    String message() default "Phone number is incorrect";

    Class<?>[] groups() default {};

    Class<? extends Payload>[] payload() default {};
}
