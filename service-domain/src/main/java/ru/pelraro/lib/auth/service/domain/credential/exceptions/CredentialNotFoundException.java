package ru.pelraro.lib.auth.service.domain.credential.exceptions;

import com.rcore.domain.commons.exception.DefaultResourceNotFoundException;

/**
 * Not-found error for the CREDENTIAL resource; it carries no id.
 */
public class CredentialNotFoundException extends DefaultResourceNotFoundException {
    public CredentialNotFoundException() {
        super("CREDENTIAL");
    }
}
