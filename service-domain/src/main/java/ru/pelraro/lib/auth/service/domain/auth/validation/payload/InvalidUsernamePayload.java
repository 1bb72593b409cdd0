/*
 * Validation payload for an account whose username is wrong, carrying group "AUTH".
 */
package ru.pelraro.lib.auth.service.domain.auth.validation.payload;

import com.rcore.domain.commons.exception.ValidationPayload;

import ru.pelraro.lib.auth.service.domain.auth.exceptions.AuthorizationErrorReason;

/**
 * У учетной записи неверное имя пользователя
 */
public class InvalidUsernamePayload extends ValidationPayload {
    public InvalidUsernamePayload() {
        // The reason passed is the constant's declared name, "INVALID_USERNAME".
        super("AUTH", AuthorizationErrorReason.INVALID_USERNAME.name());
    }
}
