// Stand-in for the outside library com.rcore.domain.security: only the members this project calls.
package com.rcore.domain.security.port;

import com.rcore.domain.security.model.CredentialDetails;

/**
 * Decides whether a token may call a service's request; throws a security exception when not.
 */
public interface AccessChecker {

    CredentialDetails checkAccessByToken(String token, String requestType, String requestPath, String serviceName);

    boolean tokenIsValid(String token);
}
