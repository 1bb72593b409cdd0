/*
 * Exposes refresh tokens over HTTP: converting between JWT strings and token records, looking
 * tokens up, and marking them expired. Each handler delegates to the injected refresh-token
 * facade. Decode goes from a JWT in the body to a token response, while encode goes from a stored
 * token id to an encoded JWT. The two expire endpoints return an empty OK response, so callers
 * learn of failure only through exceptions.
 */
package ru.pelraro.lib.auth.integration.proxy.api.refreshToken.v1.controllers;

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

import ru.pelraro.lib.auth.integration.core.token.refreshToken.RefreshTokenServiceFacade;
import ru.pelraro.lib.auth.integration.core.token.refreshToken.exception.RefreshTokenNotFoundException;
import ru.pelraro.lib.auth.service.facade.accessToken.dto.requests.DecodeTokenRequest;
import ru.pelraro.lib.auth.service.facade.accessToken.dto.responses.EncodedTokenResponse;
import ru.pelraro.lib.auth.service.facade.refreshToken.dto.requests.RefreshTokenFiltersRequest;
import ru.pelraro.lib.auth.service.facade.refreshToken.dto.responses.RefreshTokenResponse;
import ru.pelraro.lib.auth.service.facade.refreshToken.resources.RefreshTokenResource;

@RestController
@RequiredArgsConstructor
public class RefreshTokenProxyApiController implements RefreshTokenResource {

    private final RefreshTokenServiceFacade refreshTokenServiceFacade;

    @PostMapping("/api/v1/refresh-tokens/jwt/decode")
    public SuccessApiResponse<RefreshTokenResponse> decodeJwt(@RequestBody DecodeTokenRequest request) {
        // The JWT arrives in the JSON body rather than the path, using the access-token decode
        // request type. The facade returns the refresh-token data it decodes.
        return SuccessApiResponse.of(refreshTokenServiceFacade.decode(request));
    }

    @PostMapping("/api/v1/refresh-tokens/{id}/jwt/encode")
    public SuccessApiResponse<EncodedTokenResponse> encodeToJwt(@PathVariable String id) {
        // Encodes the refresh token with this id into a JWT, which is returned as the access-token
        // package's EncodedTokenResponse.
        return SuccessApiResponse.of(refreshTokenServiceFacade.encode(id));
    }

    @GetMapping("/api/v1/refresh-tokens/{id}")
    public SuccessApiResponse<RefreshTokenResponse> findById(@PathVariable String id) {
        // The not-found message here leaves out the id, unlike the confirmation-code lookup.
        return SuccessApiResponse.of(refreshTokenServiceFacade.findById(id)
            .orElseThrow(() -> new RefreshTokenNotFoundException("Refresh token not found")));
    }

    @GetMapping("/api/v1/refresh-tokens")
    public SuccessApiResponse<SearchResult<RefreshTokenResponse>> find(@ModelAttribute RefreshTokenFiltersRequest request) {
        // Query parameters fill the filter request through @ModelAttribute, and the facade's
        // SearchResult is passed through unchanged.
        return SuccessApiResponse.of(refreshTokenServiceFacade.find(request));
    }

    @PostMapping("/api/v1/refresh-tokens/{id}/expired-by-status")
    public OkApiResponse expireByStatus(@PathVariable String id) {
        // Marks the token expired by status. OK is returned only once the facade call completes
        // without throwing.
        refreshTokenServiceFacade.expireByStatus(id);
        return OkApiResponse.of();
    }

    @PostMapping("/api/v1/refresh-tokens/{id}/expired-by-time")
    public OkApiResponse expireByTime(@PathVariable String id) {
        // Same flow as expireByStatus, but through the facade's time-based expiry.
        refreshTokenServiceFacade.expireByTime(id);
        return OkApiResponse.of();
    }
}
