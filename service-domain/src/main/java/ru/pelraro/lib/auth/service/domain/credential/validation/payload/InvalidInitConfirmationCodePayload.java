/*
 * Credential validation payload whose reason is the name of
 * CredentialErrorReason.INVALID_CONFIRMATION_CODE, placed in the CREDENTIAL group by its parent
 * class.
 */
package ru.pelraro.lib.auth.service.domain.credential.validation.payload;

import ru.pelraro.lib.auth.service.domain.credential.exceptions.CredentialErrorReason;

public class InvalidInitConfirmationCodePayload extends CredentialValidationPayload {

    public InvalidInitConfirmationCodePayload() {
        super(CredentialErrorReason.INVALID_CONFIRMATION_CODE.name());
    }
}
