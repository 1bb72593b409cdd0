// Stand-in for the outside library com.rcore.security (JWT token ports): only the members this project calls.
package com.rcore.security.jwt;

import com.rcore.domain.commons.exception.DomainException;
import com.rcore.domain.security.exceptions.RefreshTokenExpiredException;
import com.rcore.domain.security.exceptions.RefreshTokenMalformedException;
import com.rcore.domain.security.exceptions.RefreshTokenModifiedException;
import com.rcore.domain.security.model.RefreshTokenData;

import io.jsonwebtoken.Claims;

import java.util.function.Supplier;

/**
 * Refresh token as JWT: jti = token id, sub = credential id, exp = expiry.
 */
public class RefreshTokenJwtConverter extends JwtTokenConverter<RefreshTokenData> {

    public RefreshTokenJwtConverter(String secret) {
        super(secret);
    }

    @Override
    protected void write(RefreshTokenData tokenData, Claims claims) {
        claims.setId(tokenData.getId()).setSubject(tokenData.getCredentialId()).setExpiration(toDate(tokenData.getExpiredAt()));
    }

    @Override
    protected RefreshTokenData read(Claims claims) {
        return RefreshTokenData.builder()
                .id(claims.getId())
                .credentialId(claims.getSubject())
                .expiredAt(toInstant(claims.getExpiration()))
                .build();
    }

    @Override
    protected Supplier<DomainException> expired() {
        return RefreshTokenExpiredException::new;
    }

    @Override
    protected Supplier<DomainException> modified() {
        return RefreshTokenModifiedException::new;
    }

    @Override
    protected Supplier<DomainException> malformed() {
        return RefreshTokenMalformedException::new;
    }
}
