/*
 * Reads and replaces the service's preference settings through one endpoint path: GET returns the
 * current values and PUT applies an update. Both handlers delegate to the injected preference
 * facade and wrap its response. Neither takes an id, so the settings are handled as a single
 * record.
 */
package ru.pelraro.lib.auth.integration.proxy.api.preference.v1.controllers;

import com.rcore.rest.api.commons.response.SuccessApiResponse;

import lombok.RequiredArgsConstructor;

import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

import ru.pelraro.lib.auth.integration.core.preference.ServicePreferenceFacade;
import ru.pelraro.lib.auth.service.facade.preference.dto.requests.UpdateServicePreferenceRequest;
import ru.pelraro.lib.auth.service.facade.preference.dto.responses.ServicePreferenceResponse;
import ru.pelraro.lib.auth.service.facade.preference.resources.ServicePreferencesResource;

@RestController
@RequiredArgsConstructor
public class ServicePreferencesProxyApiResource implements ServicePreferencesResource {

	private final ServicePreferenceFacade servicePreferenceFacade;

	@GetMapping(value = "/api/v1/service-preferences", produces = MediaType.APPLICATION_JSON_VALUE)
	public SuccessApiResponse<ServicePreferenceResponse> get() {
		// Takes no input at all; whatever the facade returns as the current preferences becomes
		// the payload.
		return SuccessApiResponse.of(servicePreferenceFacade.get());
	}

	@PutMapping(value = "/api/v1/service-preferences", produces = MediaType.APPLICATION_JSON_VALUE)
	public SuccessApiResponse<ServicePreferenceResponse> update(@RequestBody UpdateServicePreferenceRequest request) {
		// The PUT body goes to the facade whole, and the response carries the preferences the
		// facade returns after applying it.
		return SuccessApiResponse.of(servicePreferenceFacade.update(request));
	}
}
