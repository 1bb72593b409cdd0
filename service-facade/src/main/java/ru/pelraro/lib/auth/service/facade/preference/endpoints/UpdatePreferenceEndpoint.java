/*
 * Declares the write contract for service preferences: it takes an update request and answers with
 * a preference response in a success wrapper.
 */
package ru.pelraro.lib.auth.service.facade.preference.endpoints;

import com.rcore.rest.api.commons.response.SuccessApiResponse;

import ru.pelraro.lib.auth.service.facade.preference.dto.requests.UpdateServicePreferenceRequest;
import ru.pelraro.lib.auth.service.facade.preference.dto.responses.ServicePreferenceResponse;

public interface UpdatePreferenceEndpoint {
  SuccessApiResponse<ServicePreferenceResponse> update(UpdateServicePreferenceRequest request);
}
