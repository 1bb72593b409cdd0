/*
 * Validation payload for a role access sent without a service name, tagged with the ROLE_ACCESS
 * domain.
 */
package ru.pelraro.lib.auth.service.domain.roleAccess.validation.payload;

import com.rcore.domain.commons.exception.ValidationPayload;

import ru.pelraro.lib.auth.service.domain.roleAccess.usecase.RoleAccessErrorReason;

public class ServiceNameIsRequiredPayload extends ValidationPayload {
    public ServiceNameIsRequiredPayload() {
        // Uses the same domain string as the other role access payloads, so these errors are
        // grouped together.
        super("ROLE_ACCESS", RoleAccessErrorReason.SERVICE_NAME_IS_REQUIRED.name());
    }
}
