/*
 * Declarative Feign client for the auth service's access-check endpoints, whose paths carry the
 * not-secure prefix. Spring Cloud OpenFeign builds the implementation from the mapping
 * annotations, takes the base URL from the pelraro.infrastructure.microservice.auth-service.url
 * property and applies FeignCheckAccessServiceConfig. FeignHTTPCheckAccessFacade calls it and
 * unwraps the response envelopes.
 */
package ru.pelraro.lib.auth.integration.restapi.feign.role.access;

import com.rcore.domain.security.model.CredentialDetails;
import com.rcore.rest.api.commons.response.OkApiResponse;
import com.rcore.rest.api.commons.response.SuccessApiResponse;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

import ru.pelraro.lib.auth.service.facade.roleAccess.dto.requests.CheckAccessByTokenRequest;
import ru.pelraro.lib.auth.service.facade.security.resources.SecurityResource;

@FeignClient(
    name = "feign-auth-service-check-access",
    url = "${pelraro.infrastructure.microservice.auth-service.url}",
    configuration = FeignCheckAccessServiceConfig.class
)
public interface FeignCheckAccessServiceClient extends SecurityResource {
    /**
     * Sends the check request as a JSON body and gets back the credential details wrapped in a
     * SuccessApiResponse.
     */
    @PostMapping(value = "/not-secure/api/v1/auth/access-check")
    SuccessApiResponse<CredentialDetails> checkAccess(@RequestBody CheckAccessByTokenRequest request);

    /**
     * The token travels as a query parameter even though this is a POST; OkApiResponse carries no
     * payload, so a caller can only learn that the call did not fail.
     */
    @PostMapping(value = "/not-secure/api/v1/auth/check-token")
    OkApiResponse checkToken(@RequestParam(value = "token") String token);

    /**
     * Returns the caller's credential details for the given token, sent as a query parameter.
     */
    @GetMapping(value = "/not-secure/api/v1/security/current-user")
    SuccessApiResponse<CredentialDetails> getCurrentUserByToken(@RequestParam(value = "token") String token);
}
