/*
 * Declares the Feign client that reads and updates this service's preferences at the auth service,
 * whose address comes from the pelraro.infrastructure.microservice.auth-service.url property.
 * Because its paths do not start with /not-secure/, SecuredFeignClientConfig attaches the
 * service's bearer token to both calls and retries once after a cleared token, while
 * FeignServicePreferencesErrorDecoder handles error answers.
 */
package ru.pelraro.lib.auth.integration.feign.preference;

import com.rcore.rest.api.commons.response.SuccessApiResponse;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;

import ru.pelraro.lib.auth.integration.restapi.feign.commons.SecuredFeignClientConfig;
import ru.pelraro.lib.auth.service.facade.preference.dto.requests.UpdateServicePreferenceRequest;
import ru.pelraro.lib.auth.service.facade.preference.dto.responses.ServicePreferenceResponse;
import ru.pelraro.lib.auth.service.facade.preference.resources.ServicePreferencesResource;

/**
 * Клиент для взаимодействия с auth-service в разделе настроек сервиса
 */
@FeignClient(
        name = "feign-auth-service-preference",
        url = "${pelraro.infrastructure.microservice.auth-service.url}",
        configuration = {FeignServicePreferencesErrorDecoder.class, SecuredFeignClientConfig.class})
public interface FeignServicePreferenceClient extends ServicePreferencesResource {

    // GET and PUT use the same path, and both answers wrap the preferences in SuccessApiResponse.
    @Override
    @GetMapping("/api/v1/service-preferences")
    SuccessApiResponse<ServicePreferenceResponse> get();

    // The request is sent as the JSON body of the PUT.
    @Override
    @PutMapping("/api/v1/service-preferences")
    SuccessApiResponse<ServicePreferenceResponse> update(@RequestBody UpdateServicePreferenceRequest request);
}
