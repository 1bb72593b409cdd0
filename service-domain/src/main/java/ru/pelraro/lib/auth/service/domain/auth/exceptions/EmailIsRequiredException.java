/*
 * Rejects input that lacks an email, as a BadRequestDomainException with reason EMAIL_IS_REQUIRED.
 */
package ru.pelraro.lib.auth.service.domain.auth.exceptions;

import com.rcore.domain.commons.exception.BadRequestDomainException;

public class EmailIsRequiredException extends BadRequestDomainException {

    public EmailIsRequiredException() {
        super("AUTH", AuthorizationErrorReason.EMAIL_IS_REQUIRED.name(), "Email is required");
    }
}
