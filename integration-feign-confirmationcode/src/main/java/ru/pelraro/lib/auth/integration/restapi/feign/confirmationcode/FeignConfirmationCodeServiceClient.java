/*
 * Declares a Spring Cloud OpenFeign client for the auth service's confirmation-code REST
 * endpoints, whose implementation Feign generates at runtime. Each method maps to one GET request,
 * and the decoded JSON body comes back wrapped in SuccessApiResponse.
 */
package ru.pelraro.lib.auth.integration.restapi.feign.confirmationcode;

import com.rcore.domain.commons.port.dto.SearchResult;
import com.rcore.rest.api.commons.response.SuccessApiResponse;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.cloud.openfeign.SpringQueryMap;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;

import ru.pelraro.lib.auth.service.facade.confirmationCode.dto.requests.SearchConfirmationCodeWithFiltersRequest;
import ru.pelraro.lib.auth.service.facade.confirmationCode.dto.responses.ConfirmationCodeResponse;
import ru.pelraro.lib.auth.service.facade.confirmationCode.resources.ConfirmationCodeResource;

/**
 * The base URL comes from a property placeholder resolved at startup, and the configuration class
 * supplies this client's own Feign settings.
 */
@FeignClient(name = "feign-auth-service-confirmation-core",
        url = "${pelraro.infrastructure.microservice.auth-service.url}",
        configuration = FeignConfirmationCodeServiceConfig.class)
public interface FeignConfirmationCodeServiceClient extends ConfirmationCodeResource {

    @GetMapping("/api/v1/confirmation-codes")
    SuccessApiResponse<SearchResult<ConfirmationCodeResponse>> find(@SpringQueryMap SearchConfirmationCodeWithFiltersRequest searchFilters);

    /**
     * The id argument is placed into the {id} path segment.
     */
    @GetMapping("/api/v1/confirmation-codes/{id}")
    SuccessApiResponse<ConfirmationCodeResponse> findById(@PathVariable("id") String id);
}
