/*
 * Declares the HTTP calls that a Spring Cloud OpenFeign proxy makes to the auth service's
 * access-token endpoints. Feign builds the implementation at runtime from these mapping
 * annotations. Read and encode/decode calls return a SuccessApiResponse, whose payload the facade
 * unwraps. The calls that change a token's state return an OkApiResponse, which carries no
 * payload.
 */
package ru.pelraro.lib.auth.interation.restapi.feign.accessToken;

import com.rcore.domain.commons.port.dto.SearchResult;
import com.rcore.rest.api.commons.response.OkApiResponse;
import com.rcore.rest.api.commons.response.SuccessApiResponse;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.cloud.openfeign.SpringQueryMap;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

import ru.pelraro.lib.auth.service.facade.accessToken.dto.requests.AccessTokenFiltersRequest;
import ru.pelraro.lib.auth.service.facade.accessToken.dto.requests.DeactivateByCredentialRequest;
import ru.pelraro.lib.auth.service.facade.accessToken.dto.requests.DecodeTokenRequest;
import ru.pelraro.lib.auth.service.facade.accessToken.dto.responses.AccessTokenResponse;
import ru.pelraro.lib.auth.service.facade.accessToken.dto.responses.EncodedTokenResponse;
import ru.pelraro.lib.auth.service.facade.accessToken.resources.AccessTokenResource;

/**
 * The base URL comes from the pelraro.infrastructure.microservice.auth-service.url property.
 * Beans in FeignAccessTokenServiceConfig apply only to this named client, so the name must stay
 * unique among Feign clients.
 */
@FeignClient(
    name = "feign-auth-service-access-token",
    url = "${pelraro.infrastructure.microservice.auth-service.url}",
    configuration = FeignAccessTokenServiceConfig.class
    )
@SuppressWarnings("FeignMissingMapping")
public interface FeignAccessTokenServiceClient extends AccessTokenResource {
    @GetMapping("/api/v1/access-tokens")
    SuccessApiResponse<SearchResult<AccessTokenResponse>> find(@SpringQueryMap AccessTokenFiltersRequest filters);

    @GetMapping("/api/v1/access-tokens/{id}")
    SuccessApiResponse<AccessTokenResponse> findById(@PathVariable("id") String id);

    /**
     * Encoding is a POST keyed only by the token id in the path, and it answers with an
     * EncodedTokenResponse.
     */
    @PostMapping("/api/v1/access-tokens/{id}/jwt/encode")
    SuccessApiResponse<EncodedTokenResponse> encodeToJwt(@PathVariable("id") String id);

    /**
     * The token to decode travels in the JSON request body rather than in the path.
     */
    @PostMapping("/api/v1/access-tokens/jwt/decode")
    SuccessApiResponse<AccessTokenResponse> decodeJwt(@RequestBody DecodeTokenRequest request);

    /**
     * The parameter is bound through the "id" path variable, so renaming accessTokenId does not
     * change the URL.
     */
    @PostMapping("/api/v1/access-tokens/{id}/expired-by-status")
    OkApiResponse expireByStatus(@PathVariable("id") String accessTokenId);

    /**
     * Unlike the other state changes, this call is keyed by a credential sent in the body, not by
     * a token id in the path.
     */
    @PostMapping("/api/v1/access-tokens/deactivate-by-credential")
    OkApiResponse deactivateByCredential(@RequestBody DeactivateByCredentialRequest request);

    /**
     * Like expireByStatus, this call returns only an OkApiResponse with nothing to unwrap.
     */
    @PostMapping("/api/v1/access-tokens/{id}/expired-by-time")
    OkApiResponse expireByTime(@PathVariable("id") String accessTokenId);
}
