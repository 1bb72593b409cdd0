/*
 * Adapts the Feign refresh-token client to RefreshTokenServiceFacade, forwarding each call and
 * handing back the unwrapped payload. Queries and JWT conversions return getResult() from the
 * SuccessApiResponse, and the expire calls ignore the OkApiResponse. Nothing is caught, so client
 * exceptions reach the caller unchanged.
 */
package ru.pelraro.lib.auth.interation.restapi.feign.refreshToken.impl;

import com.rcore.domain.commons.port.dto.SearchResult;

import java.util.Optional;

import org.springframework.stereotype.Component;

import ru.pelraro.lib.auth.integration.core.token.refreshToken.RefreshTokenServiceFacade;
import ru.pelraro.lib.auth.interation.restapi.feign.refreshToken.FeignRefreshTokenServiceClient;
import ru.pelraro.lib.auth.service.facade.accessToken.dto.requests.DecodeTokenRequest;
import ru.pelraro.lib.auth.service.facade.accessToken.dto.responses.EncodedTokenResponse;
import ru.pelraro.lib.auth.service.facade.refreshToken.dto.requests.RefreshTokenFiltersRequest;
import ru.pelraro.lib.auth.service.facade.refreshToken.dto.responses.RefreshTokenResponse;

/**
 * Контракт  для работы с refresh токенами через HTTP протокол
 *
 */
@Component
public class FeignHTTPRefreshTokenFacade implements RefreshTokenServiceFacade {
    private final FeignRefreshTokenServiceClient httpClient;

    @Override
    public SearchResult<RefreshTokenResponse> find(RefreshTokenFiltersRequest filters) {
        return httpClient.find(filters).getResult();
    }

    @Override
    public Optional<RefreshTokenResponse> findById(String id) {
        // findById turns a null payload into Optional.empty(), while the other lookups return
        // getResult() as it is.
        return Optional.ofNullable(httpClient.findById(id).getResult());
    }

    @Override
    public RefreshTokenResponse decode(DecodeTokenRequest request) {
        // decode takes the same DecodeTokenRequest type that the access-token facade uses.
        return httpClient.decodeJwt(request).getResult();
    }

    @Override
    public EncodedTokenResponse encode(String id) {
        return httpClient.encodeToJwt(id).getResult();
    }

    @Override
    public void expireByStatus(String refreshTokenId) {
        // Success is known only from the call returning, because the response body is discarded.
        httpClient.expireByStatus(refreshTokenId);
    }

    @Override
    public void expireByTime(String refreshTokenId) {
        httpClient.expireByTime(refreshTokenId);
    }

    /**
     * Spring injects the generated Feign proxy through this constructor.
     */
    public FeignHTTPRefreshTokenFacade(FeignRefreshTokenServiceClient httpClient) {
        this.httpClient = httpClient;
    }
}
