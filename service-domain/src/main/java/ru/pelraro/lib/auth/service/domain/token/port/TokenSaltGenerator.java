package ru.pelraro.lib.auth.service.domain.token.port;

/**
 * Produces a fresh random salt for each issued token.
 */
public interface TokenSaltGenerator {
    String generate();
}
