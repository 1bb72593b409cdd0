/*
 * Role validation payload whose reason is the name of RoleErrorReason.INVALID_NAME.
 */
package ru.pelraro.lib.auth.service.domain.role.validation.payload;

import ru.pelraro.lib.auth.service.domain.role.exception.RoleErrorReason;

public class InvalidNamePayload extends RolePayload {

    public InvalidNamePayload() {
        super(RoleErrorReason.INVALID_NAME.name());
    }

}
