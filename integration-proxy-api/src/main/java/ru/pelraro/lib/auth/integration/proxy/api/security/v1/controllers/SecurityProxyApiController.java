/*
 * Three token endpoints share two independent injected services. checkAccess and checkToken go
 * through CheckAccessServiceFacade, and getCurrentUserByToken goes through
 * CredentialIdentityService. No state is kept between calls.
 */
package ru.pelraro.lib.auth.integration.proxy.api.security.v1.controllers;

import com.rcore.domain.security.model.CredentialDetails;
import com.rcore.domain.security.port.CredentialIdentityService;
import com.rcore.rest.api.commons.response.OkApiResponse;
import com.rcore.rest.api.commons.response.SuccessApiResponse;

import lombok.RequiredArgsConstructor;

import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

import ru.pelraro.lib.auth.integration.core.roleAccess.CheckAccessServiceFacade;
import ru.pelraro.lib.auth.service.facade.roleAccess.dto.requests.CheckAccessByTokenRequest;
import ru.pelraro.lib.auth.service.facade.security.resources.SecurityResource;

/**
 * Token-checking endpoints under the /not-secure prefix, delegating to CheckAccessServiceFacade
 * and implementing SecurityResource.
 */
@RestController
@RequiredArgsConstructor
public class SecurityProxyApiController implements SecurityResource {
    private final CheckAccessServiceFacade checkAccessServiceFacade;
    /**
     * Within this class, only getCurrentUserByToken uses this service.
     */
    private final CredentialIdentityService credentialIdentityService;

    @Override
    @PostMapping(value = "/not-secure/api/v1/auth/access-check", produces = MediaType.APPLICATION_JSON_VALUE)
    public SuccessApiResponse<CredentialDetails> checkAccess(@RequestBody CheckAccessByTokenRequest request) {
        // On success, the payload is the CredentialDetails the facade resolves for the request.
        return SuccessApiResponse.of(checkAccessServiceFacade.checkAccess(request));
    }

    /**
     * token carries no binding annotation here. Any annotation on SecurityResource applies;
     * otherwise Spring binds a plain String as an optional request parameter, so a missing token
     * arrives as null.
     */
    @Override
    @PostMapping(value = "/not-secure/api/v1/auth/check-token", produces = MediaType.APPLICATION_JSON_VALUE)
    public OkApiResponse checkToken(String token) {
        // Nothing from tokenIsValid is used here. Only an exception changes the outcome, and
        // otherwise an empty OK is returned.
        checkAccessServiceFacade.tokenIsValid(token);

        // Reaching this line means tokenIsValid returned normally.
        return OkApiResponse.of();
    }

    @Override
    @GetMapping(value = "/not-secure/api/v1/security/current-user", produces = MediaType.APPLICATION_JSON_VALUE)
    public SuccessApiResponse<CredentialDetails> getCurrentUserByToken(String token) {
        // The user is resolved from the token argument alone, not from the caller's security
        // context, so any token passed in is looked up.
        return SuccessApiResponse.of(credentialIdentityService.getCredentialByToken(token));
    }
}
