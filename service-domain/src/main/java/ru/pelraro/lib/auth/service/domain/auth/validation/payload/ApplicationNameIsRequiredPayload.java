/*
 * Validation payload for a request missing the application name, built with group "AUTH".
 */
package ru.pelraro.lib.auth.service.domain.auth.validation.payload;

import com.rcore.domain.commons.exception.ValidationPayload;

import ru.pelraro.lib.auth.service.domain.auth.exceptions.AuthorizationErrorReason;

/**
 * На реквест не пришло обязательное поле приложения
 */
public class ApplicationNameIsRequiredPayload extends ValidationPayload {
    public ApplicationNameIsRequiredPayload() {
        // name() gives the enum constant's declared name, so the reason string is
        // "APPLICATION_NAME_IS_REQUIRED".
        super("AUTH", AuthorizationErrorReason.APPLICATION_NAME_IS_REQUIRED.name());
    }
}
