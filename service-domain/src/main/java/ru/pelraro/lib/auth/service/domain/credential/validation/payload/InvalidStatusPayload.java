/*
 * Credential validation payload whose reason is the name of CredentialErrorReason.INVALID_STATUS,
 * placed in the CREDENTIAL group by its parent.
 */
package ru.pelraro.lib.auth.service.domain.credential.validation.payload;

import ru.pelraro.lib.auth.service.domain.credential.exceptions.CredentialErrorReason;

public class InvalidStatusPayload extends CredentialValidationPayload {

    public InvalidStatusPayload() {
        super(CredentialErrorReason.INVALID_STATUS.name());
    }
}
