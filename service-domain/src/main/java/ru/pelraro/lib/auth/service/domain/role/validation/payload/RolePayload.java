/*
 * Base payload that fixes the domain to "ROLE", so subclasses pass only a reason string.
 */
package ru.pelraro.lib.auth.service.domain.role.validation.payload;

import com.rcore.domain.commons.exception.ValidationPayload;

public abstract class RolePayload extends ValidationPayload {
    public RolePayload(String reason) {
        super("ROLE", reason);
    }

}
