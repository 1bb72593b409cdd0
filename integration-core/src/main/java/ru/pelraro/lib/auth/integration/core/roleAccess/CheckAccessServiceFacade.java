/*
 * Declares an access check that turns a token request into CredentialDetails, and a separate
 * Boolean validity test of a raw token string.
 */
package ru.pelraro.lib.auth.integration.core.roleAccess;

import com.rcore.domain.security.model.CredentialDetails;

import ru.pelraro.lib.auth.service.facade.roleAccess.dto.requests.CheckAccessByTokenRequest;

public interface CheckAccessServiceFacade {
    CredentialDetails checkAccess(CheckAccessByTokenRequest request);
    Boolean tokenIsValid(String token);
}
