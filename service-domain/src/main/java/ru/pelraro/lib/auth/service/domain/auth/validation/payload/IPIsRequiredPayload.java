package ru.pelraro.lib.auth.service.domain.auth.validation.payload;

import com.rcore.domain.commons.exception.ValidationPayload;

import ru.pelraro.lib.auth.service.domain.auth.exceptions.AuthorizationErrorReason;

/**
 * На реквест не пришло обязательное поле IP v4 адреса
 */
public class IPIsRequiredPayload extends ValidationPayload {
    public IPIsRequiredPayload() {
        // The reason is the IPv4-specific constant even though the class name says only IP.
        super("AUTH", AuthorizationErrorReason.IP_V4_IS_REQUIRED.name());
    }
}
