/*
 * Holds the URL path constants for the credential endpoints, mostly under the versioned
 * /api/v1/credentials base.
 */
package ru.pelraro.lib.auth.service.facade.credential.routers;

public class CredentialRoutes {
    public final static String ROOT = "/api/v1/credentials";
    /**
     * These two paths carry the /not-secure prefix, which keeps them outside the ROOT-based path
     * tree.
     */
    public final static String INIT = "/not-secure/api/v1/credentials";
    public final static String CHECK_INIT_AVAILABLE = "/not-secure/api/v1/credentials/check-available";

    /**
     * {id} is a path template variable that the endpoint mapping fills from the request path.
     */
    public final static String BY_ID = "/api/v1/credentials/{id}";
    /**
     * These lookup paths have no path variable, so the searched value is not part of the path.
     */
    public final static String BY_NAME = "/api/v1/credentials/username";
    public final static String BY_EMAIL = "/api/v1/credentials/email";
    public final static String BY_PHONE_NUMBER = "/api/v1/credentials/phone_number";
    public final static String BLOCKED_CHANGE_STATUS = "/api/v1/credentials/{id}/blocked-status-change";
    public final static String CHANGE_PASSWORD = "/api/v1/credentials/{id}/change-password";
}
