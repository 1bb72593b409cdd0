/*
 * Validation payload for a wrong password, carrying group "AUTH".
 */
package ru.pelraro.lib.auth.service.domain.auth.validation.payload;

import com.rcore.domain.commons.exception.ValidationPayload;

import ru.pelraro.lib.auth.service.domain.auth.exceptions.AuthorizationErrorReason;

/**
 * Неверный пароль
 */
public class InvalidPasswordPayload extends ValidationPayload {
    public InvalidPasswordPayload() {
        // The reason string is the enum constant name "INVALID_PASSWORD", taken through name().
        super("AUTH", AuthorizationErrorReason.INVALID_PASSWORD.name());
    }
}
