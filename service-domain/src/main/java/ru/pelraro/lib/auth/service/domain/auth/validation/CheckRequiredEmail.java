/*
 * Type-level constraint checked by CheckRequiredEmailValidator, which receives the whole annotated
 * object.
 */
package ru.pelraro.lib.auth.service.domain.auth.validation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;

/**
 * Требует email при входе по email.
 */
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
@Constraint(validatedBy = CheckRequiredEmailValidator.class)
public @interface CheckRequiredEmail {
    // Message given on failure unless overridden.
    String message() default "Email is required";

    Class<?>[] groups() default {};

    Class<? extends Payload>[] payload() default {};
}
