/*
 * Serves the two unauthenticated steps of initial credential setup: checking whether setup is
 * still possible, and performing it. Both handlers delegate to the shared credential facade, which
 * decides availability. Nothing in this controller makes the check run before init.
 */
package ru.pelraro.lib.auth.integration.proxy.api.credential.v1.controllers;

import com.rcore.rest.api.commons.response.SuccessApiResponse;

import lombok.RequiredArgsConstructor;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

import ru.pelraro.lib.auth.integration.core.credential.CredentialServiceFacade;
import ru.pelraro.lib.auth.service.facade.credential.dto.requests.InitCredentialRequest;
import ru.pelraro.lib.auth.service.facade.credential.dto.responses.CredentialResponse;
import ru.pelraro.lib.auth.service.facade.credential.resources.InitCredentialResource;

/**
 * Handles first-time credential setup, under the not-secure prefix like the auth service's own.
 */
@RestController
@RequiredArgsConstructor
public class InitCredentialProxyApiController implements InitCredentialResource {

    /**
     * Protected rather than private, so subclasses and classes in the same package can reach the
     * facade.
     */
    protected final CredentialServiceFacade credentialServiceFacade;

    @Override
    @PostMapping("/not-secure/api/v1/credentials")
    public SuccessApiResponse<CredentialResponse> init(@RequestBody InitCredentialRequest request) {
        // The request body is passed through unchanged, and the response holds the credential the
        // facade creates from it.
        return SuccessApiResponse.of(credentialServiceFacade.init(request));
    }

    @Override
    @GetMapping("/not-secure/api/v1/credentials/check-available")
    public SuccessApiResponse<Boolean> checkInitAvailable() {
        // Returns the facade's Boolean as the payload, letting a client ask before calling init
        // whether init is still open.
        return SuccessApiResponse.of(credentialServiceFacade.checkInitAvailable());
    }
}
