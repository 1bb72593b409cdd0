/*
 * Credential validation payload whose reason is the name of
 * CredentialErrorReason.NEW_PASSWORD_IS_REQUIRED, placed in the CREDENTIAL group by its parent.
 */
package ru.pelraro.lib.auth.service.domain.credential.validation.payload;

import ru.pelraro.lib.auth.service.domain.credential.exceptions.CredentialErrorReason;

public class InvalidNewPasswordPayload extends CredentialValidationPayload {

    public InvalidNewPasswordPayload() {
        super(CredentialErrorReason.NEW_PASSWORD_IS_REQUIRED.name());
    }

}
