// Stand-in for the outside library com.rcore.domain.security: only the members this project calls.
package com.rcore.domain.security.port;

/**
 * Decodes a token string into its data, throwing a security exception when the token is malformed
 * or was modified.
 */
public interface TokenParser<T> {

    T parseWithValidating(String token);
}
