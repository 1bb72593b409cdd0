/*
 * Exposes access-token operations over HTTP under /api/v1/access-tokens and hands each call to one
 * shared AccessTokenServiceFacade. Handlers that get data back wrap it in a SuccessApiResponse.
 * Handlers for actions that return nothing wrap an empty OkApiResponse. The controller keeps no
 * state of its own, so any rules about order or token status live in the facade.
 */
package ru.pelraro.lib.auth.integration.proxy.api.accessToken.v1.controllers;

import com.rcore.domain.commons.port.dto.SearchResult;
import com.rcore.rest.api.commons.response.OkApiResponse;
import com.rcore.rest.api.commons.response.SuccessApiResponse;

import lombok.RequiredArgsConstructor;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

import ru.pelraro.lib.auth.integration.core.token.accessToken.AccessTokenServiceFacade;
import ru.pelraro.lib.auth.service.domain.token.exception.AccessTokenNotFoundException;
import ru.pelraro.lib.auth.service.facade.accessToken.dto.requests.AccessTokenFiltersRequest;
import ru.pelraro.lib.auth.service.facade.accessToken.dto.requests.DeactivateByCredentialRequest;
import ru.pelraro.lib.auth.service.facade.accessToken.dto.requests.DecodeTokenRequest;
import ru.pelraro.lib.auth.service.facade.accessToken.dto.responses.AccessTokenResponse;
import ru.pelraro.lib.auth.service.facade.accessToken.dto.responses.EncodedTokenResponse;
import ru.pelraro.lib.auth.service.facade.accessToken.resources.AccessTokenResource;

@RestController
@RequiredArgsConstructor
public class AccessTokenProxyApiController implements AccessTokenResource {
    /**
     * Final, so Lombok's generated constructor takes it and Spring injects it; every request
     * handled by this controller uses this one instance.
     */
    private final AccessTokenServiceFacade accessTokenServiceFacade;

    @Override
    @PostMapping("/api/v1/access-tokens/jwt/decode")
    public SuccessApiResponse<AccessTokenResponse> decodeJwt(@RequestBody DecodeTokenRequest request) {
        // The whole JSON body is bound to DecodeTokenRequest and passed on as is; the facade's
        // result becomes the payload unchanged.
        return SuccessApiResponse.of(accessTokenServiceFacade.decode(request));
    }

    @Override
    @PostMapping("/api/v1/access-tokens/{id}/jwt/encode")
    public SuccessApiResponse<EncodedTokenResponse> encodeToJwt(@PathVariable String id) {
        // Only the path id is read; the endpoint takes no body.
        return SuccessApiResponse.of(accessTokenServiceFacade.encode(id));
    }

    @Override
    @GetMapping("/api/v1/access-tokens/{id}")
    public SuccessApiResponse<AccessTokenResponse> findById(@PathVariable String id) {
        // An empty Optional is turned into AccessTokenNotFoundException, so the response never
        // carries a null payload; the HTTP status that exception produces is set outside this
        // class.
        return SuccessApiResponse.of(
                accessTokenServiceFacade.findById(id).orElseThrow(AccessTokenNotFoundException::new)
        );
    }

    @Override
    @GetMapping("/api/v1/access-tokens")
    public SuccessApiResponse<SearchResult<AccessTokenResponse>> find(@ModelAttribute AccessTokenFiltersRequest request) {
        return SuccessApiResponse.of(accessTokenServiceFacade.find(request));
    }

    @Override
    @PostMapping("/api/v1/access-tokens/{id}/expired-by-status")
    public OkApiResponse expireByStatus(@PathVariable String id) {
        // The facade call runs before the response is built, so an exception thrown there means no
        // OkApiResponse is returned.
        accessTokenServiceFacade.expireByStatus(id);
        return OkApiResponse.of();
    }

    @Override
    @PostMapping("/api/v1/access-tokens/deactivate-by-credential")
    public OkApiResponse deactivateByCredential(@RequestBody DeactivateByCredentialRequest request) {
        // Only the credential id is read from the body; any other fields of the request are
        // ignored here.
        accessTokenServiceFacade.deactivateByCredentialId(request.getCredentialId());
        return new OkApiResponse();
    }

    @Override
    @PostMapping("/api/v1/access-tokens/{id}/expired-by-time")
    public OkApiResponse expireByTime(@PathVariable String id) {
        // Same pattern as the status-based expiry: the token is addressed by path id, and the
        // facade does the work before the empty OkApiResponse is returned.
        accessTokenServiceFacade.expireByTime(id);
        return new OkApiResponse();
    }
}
