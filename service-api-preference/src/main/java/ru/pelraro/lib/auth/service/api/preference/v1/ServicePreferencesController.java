/*
 * Serves the service preferences over HTTP on one path, where GET reads them and PUT changes them
 * from a JSON body; both handlers hand the work to the injected facade and wrap its result in a
 * success envelope.
 */
package ru.pelraro.lib.auth.service.api.preference.v1;

import com.rcore.rest.api.commons.response.SuccessApiResponse;

import lombok.RequiredArgsConstructor;

import org.springframework.http.MediaType;
import org.springframework.stereotype.Component;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

import ru.pelraro.lib.auth.integration.core.preference.ServicePreferenceFacade;
import ru.pelraro.lib.auth.service.facade.preference.dto.requests.UpdateServicePreferenceRequest;
import ru.pelraro.lib.auth.service.facade.preference.dto.responses.ServicePreferenceResponse;
import ru.pelraro.lib.auth.service.facade.preference.resources.ServicePreferencesResource;

/**
 * Контроллер для работы с настройками сервисов.
 *
 * @see ServicePreferencesResource
 * @see ServicePreferenceFacade
 */
@RestController
@Component
@RequiredArgsConstructor
public class ServicePreferencesController implements ServicePreferencesResource {
  /**
   * Filled through the constructor that Lombok generates for final fields; both endpoints share
   * this one collaborator.
   */
  private final ServicePreferenceFacade servicePreferenceFacade;

  @Override
  @GetMapping(
      value = "/api/v1/service-preferences",
      produces = MediaType.APPLICATION_JSON_VALUE)
  public SuccessApiResponse<ServicePreferenceResponse> get() {
    // Nothing is caught here, so any exception from the facade leaves this method unchanged.
    return SuccessApiResponse.of(servicePreferenceFacade.get());
  }

  @Override
  @PutMapping(
      value = "/api/v1/service-preferences",
      produces = MediaType.APPLICATION_JSON_VALUE)
  public SuccessApiResponse<ServicePreferenceResponse> update(@RequestBody UpdateServicePreferenceRequest request) {
    // The JSON body is bound into the request and passed on as is; the facade's result comes back
    // in the same envelope type as the GET endpoint's.
    return SuccessApiResponse.of(servicePreferenceFacade.update(request));
  }
}
