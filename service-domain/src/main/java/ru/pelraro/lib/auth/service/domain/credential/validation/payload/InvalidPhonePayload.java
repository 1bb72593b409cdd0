/*
 * Credential validation payload whose reason is the name of CredentialErrorReason.INVALID_PHONE,
 * placed in the CREDENTIAL group by its parent.
 */
package ru.pelraro.lib.auth.service.domain.credential.validation.payload;

import ru.pelraro.lib.auth.service.domain.credential.exceptions.CredentialErrorReason;

public class InvalidPhonePayload extends CredentialValidationPayload {

    public InvalidPhonePayload() {
        super(CredentialErrorReason.INVALID_PHONE.name());
    }
}
