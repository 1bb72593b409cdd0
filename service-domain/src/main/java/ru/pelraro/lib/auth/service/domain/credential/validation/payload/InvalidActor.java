/*
 * Credential validation payload whose reason is the name of CredentialErrorReason.INVALID_ACTOR,
 * placed in the CREDENTIAL group by its parent.
 */
package ru.pelraro.lib.auth.service.domain.credential.validation.payload;

import ru.pelraro.lib.auth.service.domain.credential.exceptions.CredentialErrorReason;

public class InvalidActor extends CredentialValidationPayload {

    public InvalidActor() {
        super(CredentialErrorReason.INVALID_ACTOR.name());
    }

}
