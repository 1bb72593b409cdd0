/*
 * Validation payload for a request missing the device identifier, built with group "AUTH".
 */
package ru.pelraro.lib.auth.service.domain.auth.validation.payload;

import com.rcore.domain.commons.exception.ValidationPayload;

import ru.pelraro.lib.auth.service.domain.auth.exceptions.AuthorizationErrorReason;

/**
 * На реквест не пришло обязательное поле идентификатора устройства
 */
public class DeviceIdIsRequiredPayload extends ValidationPayload {
    public DeviceIdIsRequiredPayload() {
        // The reason passed is the constant's declared name, "DEVICE_ID_IS_REQUIRED".
        super("AUTH", AuthorizationErrorReason.DEVICE_ID_IS_REQUIRED.name());
    }
}
