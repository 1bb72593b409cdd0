/*
 * Validation payload for a request missing the email field, built with group "AUTH".
 */
package ru.pelraro.lib.auth.service.domain.auth.validation.payload;

import com.rcore.domain.commons.exception.ValidationPayload;

import ru.pelraro.lib.auth.service.domain.auth.exceptions.AuthorizationErrorReason;

/**
 * На реквест не пришло обязательное поле email
 */
public class EmailIsRequiredPayload extends ValidationPayload {
    public EmailIsRequiredPayload() {
        // The reason passed is the constant's declared name, "EMAIL_IS_REQUIRED".
        super("AUTH", AuthorizationErrorReason.EMAIL_IS_REQUIRED.name());
    }
}
