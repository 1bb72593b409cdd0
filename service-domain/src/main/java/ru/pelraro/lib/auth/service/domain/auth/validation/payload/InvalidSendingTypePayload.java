/*
 * Validation payload for an invalid sending type, carrying group "AUTH".
 */
package ru.pelraro.lib.auth.service.domain.auth.validation.payload;

import com.rcore.domain.commons.exception.ValidationPayload;

import ru.pelraro.lib.auth.service.domain.auth.exceptions.AuthorizationErrorReason;

/**
 * Невалидный тип отправки
 */
public class InvalidSendingTypePayload extends ValidationPayload {
    public InvalidSendingTypePayload() {
        // The reason passed is the constant's declared name, "INVALID_SENDING_TYPE".
        super("AUTH", AuthorizationErrorReason.INVALID_SENDING_TYPE.name());
    }
}
