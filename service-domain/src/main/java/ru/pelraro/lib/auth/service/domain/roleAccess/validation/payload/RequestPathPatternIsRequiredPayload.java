/*
 * Validation payload for a role access missing its request path pattern, tagged with the
 * ROLE_ACCESS domain.
 */
package ru.pelraro.lib.auth.service.domain.roleAccess.validation.payload;

import com.rcore.domain.commons.exception.ValidationPayload;

import ru.pelraro.lib.auth.service.domain.roleAccess.usecase.RoleAccessErrorReason;

public class RequestPathPatternIsRequiredPayload extends ValidationPayload {
    public RequestPathPatternIsRequiredPayload() {
        // The reason text is the enum constant's name, so it stays tied to RoleAccessErrorReason.
        super("ROLE_ACCESS", RoleAccessErrorReason.REQUEST_PATH_PATTERN_IS_REQUIRED.name());
    }
}
