/*
 * Thrown when an access token lookup fails. The reason text is the enum constant's name(), and the
 * message is fixed because, unlike the refresh-token variant, it takes no id.
 */
package ru.pelraro.lib.auth.service.domain.token.exception;

import com.rcore.domain.commons.exception.DomainException;
import com.rcore.domain.commons.exception.NotFoundDomainException;

/**
 * Not-found error in domain "ACCESS_TOKEN" with reason ACCESS_TOKEN_NOT_FOUND.
 */
public class AccessTokenNotFoundException extends NotFoundDomainException {
    public AccessTokenNotFoundException() {
        super(new DomainException.Error("ACCESS_TOKEN", TokenErrorReason.ACCESS_TOKEN_NOT_FOUND.name(), "Access token not found"));
    }
}
