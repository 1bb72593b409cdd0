/*
 * Holds the auth session API paths as string constants; only the two id-based routes carry an {id}
 * placeholder.
 */
package ru.pelraro.lib.auth.service.facade.authorizationSession.routers;

/**
 * Класс-константа для работы с роутами
 */
public class AuthSessionRoutes {

    /**
     * Every other constant repeats this prefix as a literal instead of building on ROOT, so a
     * prefix change must be made on each line.
     */
    public static final String ROOT = "/api/v1/auth-sessions";
    public static final String BY_ID = "/api/v1/auth-sessions/{id}";
    public static final String DISABLE_BY_ID = "/api/v1/auth-sessions/{id}/disable";
    public static final String DISABLE_BY_PHONE = "/api/v1/auth-sessions/disable-by-phone";
    public static final String DISABLE_BY_USERNAME = "/api/v1/auth-sessions/disable-by-username";
    public static final String DISABLE_BY_EMAIL = "/api/v1/auth-sessions/disable-by-email";
    /**
     * The path segment reads disable-by-ipv4, while the constant name says only IP.
     */
    public static final String DISABLE_BY_IP = "/api/v1/auth-sessions/disable-by-ipv4";
    public static final String DISABLE_BY_DEVICE_ID = "/api/v1/auth-sessions/disable-by-device-id";
}
