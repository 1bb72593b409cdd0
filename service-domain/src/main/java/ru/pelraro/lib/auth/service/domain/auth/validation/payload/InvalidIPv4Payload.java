/*
 * Validation payload for a malformed IP v4 address, carrying group "AUTH".
 */
package ru.pelraro.lib.auth.service.domain.auth.validation.payload;

import com.rcore.domain.commons.exception.ValidationPayload;

import ru.pelraro.lib.auth.service.domain.auth.exceptions.AuthorizationErrorReason;

/**
 * Некорректный IP v4 адрес
 */
public class InvalidIPv4Payload extends ValidationPayload {
    public InvalidIPv4Payload() {
        // The reason passed is the constant's declared name, "IP_V4_IS_INCORRECT".
        super("AUTH", AuthorizationErrorReason.IP_V4_IS_INCORRECT.name());
    }
}
