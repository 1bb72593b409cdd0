/*
 * Role validation payload whose reason is the name of RoleErrorReason.INVALID_AUTH_TYPE.
 */
package ru.pelraro.lib.auth.service.domain.role.validation.payload;

import ru.pelraro.lib.auth.service.domain.role.exception.RoleErrorReason;

public class InvalidAuthTypePayload extends RolePayload{

    public InvalidAuthTypePayload() {
        super(RoleErrorReason.INVALID_AUTH_TYPE.name());
    }

}
