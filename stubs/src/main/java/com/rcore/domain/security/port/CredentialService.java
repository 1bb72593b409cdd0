// Stand-in for the outside library com.rcore.domain.security: only the members this project calls.
package com.rcore.domain.security.port;

import com.rcore.domain.security.model.CredentialDetails;

/**
 * Loads the details of a credential by its id.
 */
public interface CredentialService {

    CredentialDetails getCredentialById(String id);
}
