// Stand-in for the outside library com.rcore.security (JWT token ports): only the members this project calls.
package com.rcore.security.jwt;

import com.rcore.domain.commons.exception.DomainException;
import com.rcore.domain.security.port.TokenGenerator;
import com.rcore.domain.security.port.TokenParser;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.ExpiredJwtException;
import io.jsonwebtoken.JwtException;
import io.jsonwebtoken.JwtParser;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.security.Keys;
import io.jsonwebtoken.security.SignatureException;

import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.Instant;
import java.util.Date;
import java.util.function.Supplier;

/**
 * Encodes token data as a JWT signed with HMAC-SHA256 (key derived from the secret) and decodes it
 * back, rejecting a token whose signature does not match (modified), that is no JWT (malformed) or
 * whose expiry has passed (expired).
 */
public abstract class JwtTokenConverter<T> implements TokenGenerator<T>, TokenParser<T> {

    private final Key key;
    private final JwtParser parser;

    protected JwtTokenConverter(String secret) {
        try {
            key = Keys.hmacShaKeyFor(MessageDigest.getInstance("SHA-256").digest(secret.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        parser = Jwts.parserBuilder().setSigningKey(key).build();
    }

    @Override
    public String generate(T tokenData) {
        Claims claims = Jwts.claims();
        write(tokenData, claims);
        return Jwts.builder().setClaims(claims).signWith(key).compact();
    }

    @Override
    public T parseWithValidating(String token) {
        try {
            return read(parser.parseClaimsJws(token).getBody());
        } catch (ExpiredJwtException e) {
            throw expired().get();
        } catch (SignatureException e) {
            throw modified().get();
        } catch (JwtException | IllegalArgumentException | ClassCastException e) {
            throw malformed().get();
        }
    }

    protected static Date toDate(Instant instant) {
        return instant == null ? null : Date.from(instant);
    }

    protected static Instant toInstant(Date date) {
        return date == null ? null : date.toInstant();
    }

    /** Puts the token data into the claims. */
    protected abstract void write(T tokenData, Claims claims);

    /** Builds the token data from verified claims. */
    protected abstract T read(Claims claims);

    protected abstract Supplier<DomainException> expired();

    protected abstract Supplier<DomainException> modified();

    protected abstract Supplier<DomainException> malformed();
}
