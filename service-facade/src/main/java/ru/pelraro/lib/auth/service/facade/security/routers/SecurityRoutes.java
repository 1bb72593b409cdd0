/*
 * Holds the security URL paths, all under the not-secure prefix.
 */
package ru.pelraro.lib.auth.service.facade.security.routers;

public class SecurityRoutes {
    public static final String ROOT = "/not-secure/api/v1/security";

    public static final String CURRENT_USER = ROOT + "/current-user";

    /**
     * These two sit under the auth path and are not built from ROOT.
     */
    public static final String CHECK_ACCESS = "/not-secure/api/v1/auth/access-check";
    public static final String CHECK_TOKEN = "/not-secure/api/v1/auth/check-token";
}
