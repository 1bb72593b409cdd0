/*
 * Declares the HTTP calls that a Feign proxy makes to the refresh-token endpoints, on the same
 * base URL property as the access-token client. It mirrors that client except that it has no
 * deactivate-by-credential call. It reuses the access-token DecodeTokenRequest and
 * EncodedTokenResponse types for JWT conversion.
 */
package ru.pelraro.lib.auth.interation.restapi.feign.refreshToken;

import com.rcore.domain.commons.port.dto.SearchResult;
import com.rcore.rest.api.commons.response.OkApiResponse;
import com.rcore.rest.api.commons.response.SuccessApiResponse;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.cloud.openfeign.SpringQueryMap;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

import ru.pelraro.lib.auth.service.facade.accessToken.dto.requests.DecodeTokenRequest;
import ru.pelraro.lib.auth.service.facade.accessToken.dto.responses.EncodedTokenResponse;
import ru.pelraro.lib.auth.service.facade.refreshToken.dto.requests.RefreshTokenFiltersRequest;
import ru.pelraro.lib.auth.service.facade.refreshToken.dto.responses.RefreshTokenResponse;
import ru.pelraro.lib.auth.service.facade.refreshToken.resources.RefreshTokenResource;

/**
 * The client name differs from the access-token client's, so FeignRefreshTokenServiceConfig stays
 * scoped to this client even though both share one URL.
 */
@FeignClient(
    name = "feign-auth-service-refresh-token",
    url = "${pelraro.infrastructure.microservice.auth-service.url}",
    configuration = FeignRefreshTokenServiceConfig.class
    )
@SuppressWarnings("FeignMissingMapping")
public interface FeignRefreshTokenServiceClient extends RefreshTokenResource {
    @GetMapping("/api/v1/refresh-tokens")
    SuccessApiResponse<SearchResult<RefreshTokenResponse>> find(@SpringQueryMap RefreshTokenFiltersRequest filters);

    @GetMapping("/api/v1/refresh-tokens/{id}")
    SuccessApiResponse<RefreshTokenResponse> findById(@PathVariable("id") String id);

    @PostMapping("/api/v1/refresh-tokens/{id}/jwt/encode")
    SuccessApiResponse<EncodedTokenResponse> encodeToJwt(@PathVariable("id") String id);

    /**
     * The token to decode is sent in the JSON body, using the same request type as for access
     * tokens.
     */
    @PostMapping("/api/v1/refresh-tokens/jwt/decode")
    SuccessApiResponse<RefreshTokenResponse> decodeJwt(@RequestBody DecodeTokenRequest request);

    /**
     * The "id" path variable binds refreshTokenId, so the parameter name plays no part in the URL.
     */
    @PostMapping("/api/v1/refresh-tokens/{id}/expired-by-status")
    OkApiResponse expireByStatus(@PathVariable("id") String refreshTokenId);

    /**
     * Both expire calls answer with an OkApiResponse, which has no payload to unwrap.
     */
    @PostMapping("/api/v1/refresh-tokens/{id}/expired-by-time")
    OkApiResponse expireByTime(@PathVariable("id") String refreshTokenId);
}
