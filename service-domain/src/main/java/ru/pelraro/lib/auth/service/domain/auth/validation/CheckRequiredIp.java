/*
 * Type-level Bean Validation constraint. CheckRequiredIpValidator is applied to the whole
 * annotated object.
 */
package ru.pelraro.lib.auth.service.domain.auth.validation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;

/**
 * Требует IP-адрес в clientInfo входных данных авторизации.
 */
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
@Constraint(validatedBy = CheckRequiredIpValidator.class)
public @interface CheckRequiredIp {
    // Default message when the IP is missing.
    String message() default "IP is required";

    Class<?>[] groups() default {};

    Class<? extends Payload>[] payload() default {};
}
