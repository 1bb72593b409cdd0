package ru.pelraro.lib.auth.service.domain.token.exception;

import com.rcore.domain.commons.exception.DomainException;
import com.rcore.domain.commons.exception.NotFoundDomainException;

/**
 * Not-found error in domain "REFRESH_TOKEN" with reason REFRESH_TOKEN_NOT_FOUND; the message names
 * the id looked up.
 */
public class RefreshTokenNotFoundException extends NotFoundDomainException {
    public RefreshTokenNotFoundException(String id) {
        super(new DomainException.Error("REFRESH_TOKEN", TokenErrorReason.REFRESH_TOKEN_NOT_FOUND.name(), "Refresh token not found by ID: " + id));
    }
}
