/*
 * Declares the read contract for service preferences: a call with no arguments that returns the
 * preferences in a success response.
 */
package ru.pelraro.lib.auth.service.facade.preference.endpoints;

import com.rcore.rest.api.commons.response.SuccessApiResponse;

import ru.pelraro.lib.auth.service.facade.preference.dto.responses.ServicePreferenceResponse;

public interface GetPreferencesEndpoint {
  SuccessApiResponse<ServicePreferenceResponse> get();
}
