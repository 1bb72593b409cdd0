/*
 * Adapts the Feign access-token client to AccessTokenServiceFacade, so that callers get plain
 * payloads instead of HTTP response wrappers. Each method forwards to exactly one client call.
 * Lookups and JWT conversions return getResult(), while the expire and deactivate calls discard
 * the OkApiResponse. Nothing is caught here, so any exception the client throws reaches the caller
 * unchanged.
 */
package ru.pelraro.lib.auth.interation.restapi.feign.accessToken.impl;

import com.rcore.domain.commons.port.dto.SearchResult;

import java.util.Optional;

import org.springframework.stereotype.Component;

import ru.pelraro.lib.auth.integration.core.token.accessToken.AccessTokenServiceFacade;
import ru.pelraro.lib.auth.interation.restapi.feign.accessToken.FeignAccessTokenServiceClient;
import ru.pelraro.lib.auth.service.facade.accessToken.dto.requests.AccessTokenFiltersRequest;
import ru.pelraro.lib.auth.service.facade.accessToken.dto.requests.DeactivateByCredentialRequest;
import ru.pelraro.lib.auth.service.facade.accessToken.dto.requests.DecodeTokenRequest;
import ru.pelraro.lib.auth.service.facade.accessToken.dto.responses.AccessTokenResponse;
import ru.pelraro.lib.auth.service.facade.accessToken.dto.responses.EncodedTokenResponse;

/**
 * Контракт  для работы с access токенами через HTTP протокол
 *
 */
@Component
public class FeignHTTPAccessTokenFacade implements AccessTokenServiceFacade {
    private final FeignAccessTokenServiceClient httpClient;

    @Override
    public SearchResult<AccessTokenResponse> find(AccessTokenFiltersRequest filters) {
        return httpClient.find(filters).getResult();
    }

    @Override
    public Optional<AccessTokenResponse> findById(String id) {
        // Only findById wraps the payload in Optional, so a null result becomes Optional.empty().
        // find, decode and encode return getResult() as it is, null included.
        return Optional.ofNullable(httpClient.findById(id).getResult());
    }

    @Override
    public AccessTokenResponse decode(DecodeTokenRequest request) {
        return httpClient.decodeJwt(request).getResult();
    }

    @Override
    public EncodedTokenResponse encode(String id) {
        return httpClient.encodeToJwt(id).getResult();
    }

    @Override
    public void expireByStatus(String accessTokenId) {
        // Success is known only from the call returning without an exception, since the response
        // body is dropped.
        httpClient.expireByStatus(accessTokenId);
    }

    @Override
    public void deactivateByCredentialId(String credentialId) {
        // The bare credential id is wrapped in a DeactivateByCredentialRequest because the client
        // method sends it as a JSON body.
        httpClient.deactivateByCredential(new DeactivateByCredentialRequest(credentialId));
    }

    @Override
    public void expireByTime(String accessTokenId) {
        httpClient.expireByTime(accessTokenId);
    }

    /**
     * Constructor injection lets Spring supply the Feign proxy generated for
     * FeignAccessTokenServiceClient.
     */
    public FeignHTTPAccessTokenFacade(FeignAccessTokenServiceClient httpClient) {
        this.httpClient = httpClient;
    }
}
