// Stand-in for the outside library com.rcore.security (JWT token ports): only the members this project calls.
package com.rcore.security.jwt;

import com.rcore.domain.commons.exception.DomainException;
import com.rcore.domain.security.exceptions.AccessTokenExpiredException;
import com.rcore.domain.security.exceptions.AccessTokenMalformedException;
import com.rcore.domain.security.exceptions.AccessTokenModifiedException;
import com.rcore.domain.security.model.AccessTokenData;
import com.rcore.domain.security.model.CredentialDetails;

import io.jsonwebtoken.Claims;

import java.util.List;
import java.util.function.Supplier;
import java.util.stream.Collectors;

/**
 * Access token as JWT: jti = token id, sub = credential id, exp = expiry, "roles" = role ids.
 */
public class AccessTokenJwtConverter extends JwtTokenConverter<AccessTokenData> {

    private static final String ROLES = "roles";

    public AccessTokenJwtConverter(String secret) {
        super(secret);
    }

    @Override
    protected void write(AccessTokenData tokenData, Claims claims) {
        claims.setId(tokenData.getId()).setSubject(tokenData.getCredentialId()).setExpiration(toDate(tokenData.getExpiredAt()));
        if (tokenData.getRoles() != null)
            claims.put(ROLES, tokenData.getRoles().stream().map(CredentialDetails.Role::getId).collect(Collectors.toList()));
    }

    @Override
    protected AccessTokenData read(Claims claims) {
        List<?> roles = claims.get(ROLES, List.class);
        return AccessTokenData.builder()
                .id(claims.getId())
                .credentialId(claims.getSubject())
                .expiredAt(toInstant(claims.getExpiration()))
                .roles(roles == null ? null : roles.stream().map(id -> new CredentialDetails.Role((String) id)).collect(Collectors.toList()))
                .build();
    }

    @Override
    protected Supplier<DomainException> expired() {
        return AccessTokenExpiredException::new;
    }

    @Override
    protected Supplier<DomainException> modified() {
        return AccessTokenModifiedException::new;
    }

    @Override
    protected Supplier<DomainException> malformed() {
        return AccessTokenMalformedException::new;
    }
}
