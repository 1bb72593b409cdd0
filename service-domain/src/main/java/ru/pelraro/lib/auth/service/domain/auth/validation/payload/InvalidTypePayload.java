/*
 * Validation payload for an invalid type, built with group "AUTH" and an enum reason name passed
 * through name().
 */
package ru.pelraro.lib.auth.service.domain.auth.validation.payload;

import com.rcore.domain.commons.exception.ValidationPayload;

import ru.pelraro.lib.auth.service.domain.auth.exceptions.AuthorizationErrorReason;

/**
 * Невалидный тип
 */
public class InvalidTypePayload extends ValidationPayload {
    public InvalidTypePayload() {
        super("AUTH", AuthorizationErrorReason.INVALID_ADDRESS.name());
    }
}
