/*
 * Validation payload for a request missing the password field, built with group "AUTH".
 */
package ru.pelraro.lib.auth.service.domain.auth.validation.payload;

import com.rcore.domain.commons.exception.ValidationPayload;

import ru.pelraro.lib.auth.service.domain.auth.exceptions.AuthorizationErrorReason;

/**
 * На реквест не пришло обязательное поле пароля
 */
public class PasswordIsRequiredPayload extends ValidationPayload {
    public PasswordIsRequiredPayload() {
        // The reason passed is the constant's declared name, "PASSWORD_IS_REQUIRED".
        super("AUTH", AuthorizationErrorReason.PASSWORD_IS_REQUIRED.name());
    }
}
