/*
 * Base class for credential validation payloads: it always passes the group "CREDENTIAL" to
 * ValidationPayload, together with the reason a subclass supplies.
 */
package ru.pelraro.lib.auth.service.domain.credential.validation.payload;

import com.rcore.domain.commons.exception.ValidationPayload;

public abstract class CredentialValidationPayload extends ValidationPayload {
    public CredentialValidationPayload(String reason) {
        super("CREDENTIAL", reason);
    }

}
