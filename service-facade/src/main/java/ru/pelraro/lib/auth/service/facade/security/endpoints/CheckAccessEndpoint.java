/*
 * Declares an access check driven by a token request, returning the resolved credential details
 * inside a success response.
 */
package ru.pelraro.lib.auth.service.facade.security.endpoints;

import com.rcore.domain.security.model.CredentialDetails;
import com.rcore.rest.api.commons.response.SuccessApiResponse;

import ru.pelraro.lib.auth.service.facade.roleAccess.dto.requests.CheckAccessByTokenRequest;

public interface CheckAccessEndpoint {

    SuccessApiResponse<CredentialDetails> checkAccess(CheckAccessByTokenRequest request);
}
