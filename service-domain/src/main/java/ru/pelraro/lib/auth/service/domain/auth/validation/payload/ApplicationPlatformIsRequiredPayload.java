/*
 * Validation payload for a request missing the application platform, built with group "AUTH".
 */
package ru.pelraro.lib.auth.service.domain.auth.validation.payload;

import com.rcore.domain.commons.exception.ValidationPayload;

import ru.pelraro.lib.auth.service.domain.auth.exceptions.AuthorizationErrorReason;

/**
 * На реквест не пришло обязательное поле платформы
 */
public class ApplicationPlatformIsRequiredPayload extends ValidationPayload {
    public ApplicationPlatformIsRequiredPayload() {
        // The reason string is the enum constant name "APPLICATION_PLATFORM_IS_REQUIRED", taken
        // through name().
        super("AUTH", AuthorizationErrorReason.APPLICATION_PLATFORM_IS_REQUIRED.name());
    }
}
