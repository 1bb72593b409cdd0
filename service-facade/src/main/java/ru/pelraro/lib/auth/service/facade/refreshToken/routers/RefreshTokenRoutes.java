/*
 * Holds the refresh-token API paths as string constants; every path starts with the
 * /api/v1/refresh-tokens root, and {id} marks the path variable in per-token routes.
 */
package ru.pelraro.lib.auth.service.facade.refreshToken.routers;

public class RefreshTokenRoutes {
    public static final String ROOT = "/api/v1/refresh-tokens";
    public static final String BY_ID = "/api/v1/refresh-tokens/{id}";
    public static final String JWT_ENCODE = "/api/v1/refresh-tokens/{id}/jwt/encode";
    public static final String JWT_DECODE = "/api/v1/refresh-tokens/jwt/decode";
    public static final String EXPIRED_BY_STATUS = "/api/v1/refresh-tokens/{id}/expired-by-status";
    public static final String EXPIRED_BY_TIME = "/api/v1/refresh-tokens/{id}/expired-by-time";
}
