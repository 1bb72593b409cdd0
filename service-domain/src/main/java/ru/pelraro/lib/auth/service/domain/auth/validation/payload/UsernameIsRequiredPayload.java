/*
 * Validation payload for a missing username, carrying group "AUTH".
 */
package ru.pelraro.lib.auth.service.domain.auth.validation.payload;

import com.rcore.domain.commons.exception.ValidationPayload;

import ru.pelraro.lib.auth.service.domain.auth.exceptions.AuthorizationErrorReason;

public class UsernameIsRequiredPayload extends ValidationPayload {
    public UsernameIsRequiredPayload() {
        // The reason string is the enum constant name "USERNAME_IS_REQUIRED".
        super("AUTH", AuthorizationErrorReason.USERNAME_IS_REQUIRED.name());
    }
}
