/*
 * Credential validation payload whose reason is the name of
 * CredentialErrorReason.INVALID_OLD_PASSWORD, placed in the CREDENTIAL group by its parent.
 */
package ru.pelraro.lib.auth.service.domain.credential.validation.payload;

import ru.pelraro.lib.auth.service.domain.credential.exceptions.CredentialErrorReason;

public class InvalidOldPasswordPayload extends CredentialValidationPayload {

    public InvalidOldPasswordPayload() {
        super(CredentialErrorReason.INVALID_OLD_PASSWORD.name());
    }

}
