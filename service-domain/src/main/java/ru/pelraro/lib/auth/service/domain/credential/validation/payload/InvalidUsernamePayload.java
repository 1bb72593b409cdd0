/*
 * Credential validation payload whose reason is the name of
 * CredentialErrorReason.INVALID_USERNAME, placed in the CREDENTIAL group by its parent class.
 */
package ru.pelraro.lib.auth.service.domain.credential.validation.payload;

import ru.pelraro.lib.auth.service.domain.credential.exceptions.CredentialErrorReason;

public class InvalidUsernamePayload extends CredentialValidationPayload {

    public InvalidUsernamePayload() {
        super(CredentialErrorReason.INVALID_USERNAME.name());
    }
}
