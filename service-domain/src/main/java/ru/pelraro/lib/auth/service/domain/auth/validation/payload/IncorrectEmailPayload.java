/*
 * Validation payload for an incorrect email, carrying group "AUTH" and the reason name
 * "EMAIL_IS_INCORRECT".
 */
package ru.pelraro.lib.auth.service.domain.auth.validation.payload;

import com.rcore.domain.commons.exception.ValidationPayload;

import ru.pelraro.lib.auth.service.domain.auth.exceptions.AuthorizationErrorReason;

public class IncorrectEmailPayload extends ValidationPayload {
    public IncorrectEmailPayload() {
        super("AUTH", AuthorizationErrorReason.EMAIL_IS_INCORRECT.name());
    }
}
