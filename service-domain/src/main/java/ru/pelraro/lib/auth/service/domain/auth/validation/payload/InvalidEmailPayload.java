/*
 * Validation payload for an account whose email is wrong, carrying group "AUTH" and the reason
 * name "EMAIL_IS_INCORRECT".
 */
package ru.pelraro.lib.auth.service.domain.auth.validation.payload;

import com.rcore.domain.commons.exception.ValidationPayload;

import ru.pelraro.lib.auth.service.domain.auth.exceptions.AuthorizationErrorReason;

/**
 * У учетной записи неверный email
 */
public class InvalidEmailPayload extends ValidationPayload {
    public InvalidEmailPayload() {
        super("AUTH", AuthorizationErrorReason.EMAIL_IS_INCORRECT.name());
    }
}
