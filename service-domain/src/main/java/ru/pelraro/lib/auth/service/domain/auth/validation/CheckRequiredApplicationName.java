/*
 * Type-level Bean Validation constraint. Because it targets a type,
 * CheckRequiredApplicationNameValidator receives the whole annotated object rather than a single
 * field.
 */
package ru.pelraro.lib.auth.service.domain.auth.validation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;

/**
 * Требует имя приложения в clientInfo входных данных авторизации.
 */
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
@Constraint(validatedBy = CheckRequiredApplicationNameValidator.class)
public @interface CheckRequiredApplicationName {
    // Message reported when the check fails, unless the annotation sets another.
    String message() default "Application name is required";

    Class<?>[] groups() default {};

    Class<? extends Payload>[] payload() default {};
}
