/*
 * Serves three HTTP endpoints under not-secure paths that resolve a token to credential details,
 * run an access check for a request body, and confirm a token. Each method passes its input to one
 * of two injected services and wraps the result in a response object, so all token logic lives in
 * those services.
 */
package ru.pelraro.lib.auth.service.api.security;

import com.rcore.domain.security.model.CredentialDetails;
import com.rcore.domain.security.port.CredentialIdentityService;
import com.rcore.rest.api.commons.response.OkApiResponse;
import com.rcore.rest.api.commons.response.SuccessApiResponse;

import io.swagger.v3.oas.annotations.Parameter;

import lombok.RequiredArgsConstructor;

import org.springframework.http.MediaType;
import org.springframework.stereotype.Component;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import ru.pelraro.lib.auth.integration.core.roleAccess.CheckAccessServiceFacade;
import ru.pelraro.lib.auth.service.facade.roleAccess.dto.requests.CheckAccessByTokenRequest;
import ru.pelraro.lib.auth.service.facade.security.resources.SecurityResource;

@Component
@RestController
@RequiredArgsConstructor
public class SecurityController implements SecurityResource {

    /**
     * Set once by the Lombok-generated constructor, as is the field below; the controller keeps no
     * other state.
     */
    private final CredentialIdentityService credentialIdentityService;

    private final CheckAccessServiceFacade checkAccessServiceFacade;

    @GetMapping(
            value = "/not-secure/api/v1/security/current-user",
            produces = MediaType.APPLICATION_JSON_VALUE
    )
    public SuccessApiResponse<CredentialDetails> getCurrentUserByToken(
            @RequestParam(required = false)
            @Parameter(example = "{{token}}")
            String token
    ) {
        // The token parameter is optional, so the service gets null when it is absent.
        return SuccessApiResponse.of(credentialIdentityService.getCredentialByToken(token));
    }

    @PostMapping(
            value = "/not-secure/api/v1/auth/access-check",
            produces = MediaType.APPLICATION_JSON_VALUE
    )
    public SuccessApiResponse<CredentialDetails> checkAccess(
            @RequestBody CheckAccessByTokenRequest request
    ) {
        return SuccessApiResponse.of(checkAccessServiceFacade.checkAccess(request));
    }

    @PostMapping(
            value = "/not-secure/api/v1/auth/check-token",
            produces = MediaType.APPLICATION_JSON_VALUE
    )
    public OkApiResponse checkToken(
            String token
    ) {
        // With no annotation, Spring binds this plain String from a request parameter named token,
        // not the body. Any return value is discarded, and the OK response is reached only if this
        // call returns without throwing.
        checkAccessServiceFacade.tokenIsValid(token);
        return OkApiResponse.of();
    }
}
