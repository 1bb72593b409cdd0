/*
 * Serves the service-preference facade over HTTP: each call is forwarded to the injected client,
 * and only the result held in its response wrapper is returned. Spring registers it as a component
 * and supplies the client through the single constructor.
 */
package ru.pelraro.lib.auth.integration.feign.preference.impl;

import org.springframework.stereotype.Component;

import ru.pelraro.lib.auth.integration.core.preference.ServicePreferenceFacade;
import ru.pelraro.lib.auth.integration.feign.preference.FeignServicePreferenceClient;
import ru.pelraro.lib.auth.service.facade.preference.dto.requests.UpdateServicePreferenceRequest;
import ru.pelraro.lib.auth.service.facade.preference.dto.responses.ServicePreferenceResponse;

@Component
public class FeignHTTPServicePreferenceFacade implements ServicePreferenceFacade {

    private final FeignServicePreferenceClient httpClient;

    @Override
    public ServicePreferenceResponse get() {
        // The wrapper is unwrapped with no check, so whatever the result holds, null included,
        // goes straight to the caller.
        return httpClient.get().getResult();
    }

    @Override
    public ServicePreferenceResponse update(UpdateServicePreferenceRequest command) {
        // The request goes to the client unchanged.
        return httpClient.update(command).getResult();
    }

    public FeignHTTPServicePreferenceFacade(FeignServicePreferenceClient httpClient) {
        this.httpClient = httpClient;
    }
}
