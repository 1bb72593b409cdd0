/*
 * Field-level Bean Validation constraint. ValidateIsoTwoLetterCountryCodeValidator checks only the
 * value of the annotated field.
 */
package ru.pelraro.lib.auth.service.domain.auth.validation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;

/**
 * Проверяет двухбуквенный ISO-код страны; null считается корректным.
 */
@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
@Constraint(validatedBy = ValidateIsoTwoLetterCountryCodeValidator.class)
public @interface ValidateIsoTwoLetterCountryCode {
    // Message reported for a code the validator rejects, unless overridden.
    String message() default "Iso two letter country code is incorrect";

    Class<?>[] groups() default {};

    Class<? extends Payload>[] payload() default {};
}
