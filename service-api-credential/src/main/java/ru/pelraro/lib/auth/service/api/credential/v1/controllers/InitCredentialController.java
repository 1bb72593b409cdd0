/*
 * Serves two handlers under the /not-secure/api/v1/credentials path, both delegating to
 * CredentialServiceFacade and wrapping its result in SuccessApiResponse. One creates a credential
 * from an InitCredentialRequest, and the other reports whether that initialisation is currently
 * available.
 */
package ru.pelraro.lib.auth.service.api.credential.v1.controllers;

import com.rcore.rest.api.commons.response.SuccessApiResponse;

import lombok.RequiredArgsConstructor;

import org.springframework.stereotype.Component;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

import ru.pelraro.lib.auth.integration.core.credential.CredentialServiceFacade;
import ru.pelraro.lib.auth.service.facade.credential.dto.requests.InitCredentialRequest;
import ru.pelraro.lib.auth.service.facade.credential.dto.responses.CredentialResponse;
import ru.pelraro.lib.auth.service.facade.credential.resources.InitCredentialResource;

@Component
@RestController
@RequiredArgsConstructor
public class InitCredentialController implements InitCredentialResource {

    /**
     * Injected through the Lombok-generated constructor; it is the same facade type the main
     * credential controller uses.
     */
    private final CredentialServiceFacade credentialServiceFacade;

    @Override
    @PostMapping("/not-secure/api/v1/credentials")
    public SuccessApiResponse<CredentialResponse> init(@RequestBody InitCredentialRequest request) {
        // The JSON body is bound to InitCredentialRequest, and whatever the facade's init returns
        // is sent back as the created credential.
        return SuccessApiResponse.of(credentialServiceFacade.init(request));
    }

    @Override
    @GetMapping("/not-secure/api/v1/credentials/check-available")
    public SuccessApiResponse<Boolean> checkInitAvailable() {
        // The facade's Boolean becomes the payload, so a client can query availability before
        // posting to init.
        return SuccessApiResponse.of(credentialServiceFacade.checkInitAvailable());
    }

}
