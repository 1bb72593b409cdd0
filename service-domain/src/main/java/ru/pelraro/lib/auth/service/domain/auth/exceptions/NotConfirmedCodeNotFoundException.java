/*
 * Reports that no unconfirmed code exists for an address and places the address inside the
 * message, so "x@y" gives "Not confirmed code for address: x@y not found".
 */
package ru.pelraro.lib.auth.service.domain.auth.exceptions;

import com.rcore.domain.commons.exception.BadRequestDomainException;
import com.rcore.domain.commons.exception.DomainException;

public class NotConfirmedCodeNotFoundException extends BadRequestDomainException {

    public NotConfirmedCodeNotFoundException(String address) {
        super(new DomainException.Error("AUTH",
                AuthorizationErrorReason.NOT_CONFIRMED_CODE_NOT_FOUND.name(),
                "Not confirmed code for address: " + address + " not found"));
    }
}
