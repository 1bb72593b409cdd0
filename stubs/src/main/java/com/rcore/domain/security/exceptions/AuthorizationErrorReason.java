// Stand-in for the outside library com.rcore.domain.security.exceptions: only the members this project calls.
package com.rcore.domain.security.exceptions;

/**
 * Reason codes of the security errors. Each security exception reports its code both as reason and
 * as details, so clients of the auth service can match the error by its details.
 */
public enum AuthorizationErrorReason {
    ACCESS_TOKEN_NOT_PROVIDED,
    ACCESS_TOKEN_MALFORMED,
    ACCESS_TOKEN_MODIFIED,
    ACCESS_TOKEN_NOT_EXIST,
    ACCESS_TOKEN_INACTIVATED,
    ACCESS_TOKEN_REFRESHED,
    ACCESS_TOKEN_EXPIRED,
    REFRESH_TOKEN_NOT_PROVIDED,
    REFRESH_TOKEN_MALFORMED,
    REFRESH_TOKEN_MODIFIED,
    REFRESH_TOKEN_NOT_EXIST,
    REFRESH_TOKEN_INACTIVATED,
    REFRESH_TOKEN_REFRESHED,
    REFRESH_TOKEN_EXPIRED,
    CREDENTIAL_NOT_EXIST,
    CREDENTIAL_BLOCKED,
    CREDENTIAL_PERMISSIONS_INSUFFICIENT
}
