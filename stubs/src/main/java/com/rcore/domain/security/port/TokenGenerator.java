// Stand-in for the outside library com.rcore.domain.security: only the members this project calls.
package com.rcore.domain.security.port;

/**
 * Encodes token data into a token string.
 */
public interface TokenGenerator<T> {

    String generate(T tokenData);
}
