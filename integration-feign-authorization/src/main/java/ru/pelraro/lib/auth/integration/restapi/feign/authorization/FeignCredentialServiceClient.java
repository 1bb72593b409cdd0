package ru.pelraro.lib.auth.integration.restapi.feign.authorization;

import com.rcore.rest.api.commons.response.SuccessApiResponse;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

import ru.pelraro.lib.auth.service.facade.credential.dto.responses.CredentialResponse;

/**
 * Feign client that resolves the credential behind an access token through the auth service's
 * current-user endpoint. Its errors are decoded by FeignAuthServiceCredentialErrorDecoder.
 */
@FeignClient(
    name = "feign-auth-service-credential",
    url = "${pelraro.infrastructure.microservice.auth-service.url}",
    configuration = FeignAuthServiceCredentialErrorDecoder.class)
public interface FeignCredentialServiceClient {

    @GetMapping("/not-secure/api/v1/security/current-user")
    SuccessApiResponse<CredentialResponse> getCredentialByToken(@RequestParam("token") String token);
}
