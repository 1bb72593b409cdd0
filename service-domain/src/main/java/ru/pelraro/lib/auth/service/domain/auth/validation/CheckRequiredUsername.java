/*
 * Type-level constraint checked by CheckRequiredUsernameValidator on the whole annotated object.
 */
package ru.pelraro.lib.auth.service.domain.auth.validation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;

/**
 * Требует username при входе по username.
 */
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
@Constraint(validatedBy = CheckRequiredUsernameValidator.class)
public @interface CheckRequiredUsername {
    // Default message when the check fails.
    String message() default "Username is required";

    Class<?>[] groups() default {};

    Class<? extends Payload>[] payload() default {};
}
