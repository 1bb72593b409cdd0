// Stand-in for the outside library com.rcore.domain.security: only the members this project calls.
package com.rcore.domain.security.port;

import com.rcore.domain.security.model.CredentialDetails;

/**
 * Resolves the credential that holds an access token.
 */
public interface CredentialIdentityService {

    CredentialDetails getCredentialByToken(String accessToken);
}
