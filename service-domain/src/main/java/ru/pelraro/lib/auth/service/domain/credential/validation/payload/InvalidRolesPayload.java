/*
 * Credential validation payload whose reason is the name of CredentialErrorReason.INVALID_ROLES,
 * placed in the CREDENTIAL group by its parent.
 */
package ru.pelraro.lib.auth.service.domain.credential.validation.payload;

import ru.pelraro.lib.auth.service.domain.credential.exceptions.CredentialErrorReason;

public class InvalidRolesPayload extends CredentialValidationPayload {

    public InvalidRolesPayload() {
        super(CredentialErrorReason.INVALID_ROLES.name());
    }
}
