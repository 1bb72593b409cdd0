/*
 * Supplies the random salt that the token creation use cases set on every new access and refresh
 * token.
 */
package ru.pelraro.lib.auth.service.domain.token.port.impl;

import java.security.SecureRandom;
import java.util.Base64;

import ru.pelraro.lib.auth.service.domain.token.port.TokenSaltGenerator;

/**
 * 16 random bytes from SecureRandom, URL-safe Base64 without padding.
 */
public class TokenSaltGeneratorImpl implements TokenSaltGenerator {
    private static final SecureRandom RANDOM = new SecureRandom();

    @Override
    public String generate() {
        // Sixteen bytes are 128 bits, which encode to 22 characters once the padding is dropped.
        byte[] salt = new byte[16];
        RANDOM.nextBytes(salt);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(salt);
    }
}
