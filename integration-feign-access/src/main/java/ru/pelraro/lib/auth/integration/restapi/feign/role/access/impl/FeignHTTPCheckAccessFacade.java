/*
 * Adapts the check-access Feign client to CheckAccessServiceFacade by unwrapping response
 * envelopes.
 */
package ru.pelraro.lib.auth.integration.restapi.feign.role.access.impl;

import com.rcore.domain.security.model.CredentialDetails;

import lombok.RequiredArgsConstructor;

import org.springframework.stereotype.Component;

import ru.pelraro.lib.auth.integration.core.roleAccess.CheckAccessServiceFacade;
import ru.pelraro.lib.auth.integration.restapi.feign.role.access.FeignCheckAccessServiceClient;
import ru.pelraro.lib.auth.service.facade.roleAccess.dto.requests.CheckAccessByTokenRequest;

@Component
@RequiredArgsConstructor
public class FeignHTTPCheckAccessFacade implements CheckAccessServiceFacade {

    private final FeignCheckAccessServiceClient httpClient;

    @Override
    public CredentialDetails checkAccess(final CheckAccessByTokenRequest command) {
        // Returns the credential details from inside the SuccessApiResponse.
        return httpClient.checkAccess(command).getResult();
    }

    /**
     * Returns true once checkToken comes back; a rejected token surfaces as the exception Feign
     * raises, so this method never returns false.
     */
    @Override
    public Boolean tokenIsValid(String token) {
        httpClient.checkToken(token);
        return true;
    }

}
