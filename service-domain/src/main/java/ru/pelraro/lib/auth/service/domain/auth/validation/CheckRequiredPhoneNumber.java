/*
 * Type-level constraint, so CheckRequiredPhoneNumberValidator sees the whole object and not only
 * the phone field.
 */
package ru.pelraro.lib.auth.service.domain.auth.validation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;

/**
 * Требует номер телефона при входе по номеру телефона.
 */
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
@Constraint(validatedBy = CheckRequiredPhoneNumberValidator.class)
public @interface CheckRequiredPhoneNumber {
    // Failure message unless the annotation overrides it.
    String message() default "Phone number is required";

    Class<?>[] groups() default {};

    Class<? extends Payload>[] payload() default {};
}
