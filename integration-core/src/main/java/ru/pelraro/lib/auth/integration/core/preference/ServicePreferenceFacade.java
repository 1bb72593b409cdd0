/*
 * Declares a parameterless get of the service preference and an update that takes a request and
 * returns a ServicePreferenceResponse.
 */
package ru.pelraro.lib.auth.integration.core.preference;

import ru.pelraro.lib.auth.service.facade.preference.dto.requests.UpdateServicePreferenceRequest;
import ru.pelraro.lib.auth.service.facade.preference.dto.responses.ServicePreferenceResponse;

public interface ServicePreferenceFacade {
    ServicePreferenceResponse get();
    ServicePreferenceResponse update(UpdateServicePreferenceRequest request);
}
