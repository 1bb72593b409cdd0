/*
 * Supplies an access token for a request path and lets callers discard it.
 */
package ru.pelraro.lib.auth.integration.core;

public interface AccessTokenService {
    String getAccessToken(String requestPath);
    void clearToken(String requestPath);
}
