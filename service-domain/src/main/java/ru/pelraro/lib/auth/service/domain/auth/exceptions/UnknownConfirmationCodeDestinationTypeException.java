/*
 * Rejects a confirmation code destination type that is not recognized, with reason
 * UNKNOWN_CONFIRMATION_CODE_DESTINATION under the BadRequestDomainException base.
 */
package ru.pelraro.lib.auth.service.domain.auth.exceptions;

import com.rcore.domain.commons.exception.BadRequestDomainException;

public class UnknownConfirmationCodeDestinationTypeException extends BadRequestDomainException {

    public UnknownConfirmationCodeDestinationTypeException() {
        super("AUTH", AuthorizationErrorReason.UNKNOWN_CONFIRMATION_CODE_DESTINATION.name(), "Unknown confirmation codeDestination type");
    }
}
