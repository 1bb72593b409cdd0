/*
 * Validation payload for an invalid address, carrying group "AUTH".
 */
package ru.pelraro.lib.auth.service.domain.auth.validation.payload;

import com.rcore.domain.commons.exception.ValidationPayload;

import ru.pelraro.lib.auth.service.domain.auth.exceptions.AuthorizationErrorReason;

/**
 * Невалидный адрес
 */
public class InvalidAddressPayload extends ValidationPayload {
    public InvalidAddressPayload() {
        // The reason string is the enum constant name "INVALID_ADDRESS", taken through name().
        super("AUTH", AuthorizationErrorReason.INVALID_ADDRESS.name());
    }
}
