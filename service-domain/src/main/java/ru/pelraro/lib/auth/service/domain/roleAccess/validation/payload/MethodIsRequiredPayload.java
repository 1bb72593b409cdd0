/*
 * Validation payload for a role access sent without a method, tagged with the ROLE_ACCESS domain.
 */
package ru.pelraro.lib.auth.service.domain.roleAccess.validation.payload;

import com.rcore.domain.commons.exception.ValidationPayload;

import ru.pelraro.lib.auth.service.domain.roleAccess.usecase.RoleAccessErrorReason;

public class MethodIsRequiredPayload extends ValidationPayload {
    public MethodIsRequiredPayload() {
        // name() sends the constant's exact text, so renaming the enum constant changes the
        // reported code.
        super("ROLE_ACCESS", RoleAccessErrorReason.METHOD_IS_REQUIRED.name());
    }
}
