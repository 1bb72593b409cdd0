/*
 * Declares a Spring Cloud OpenFeign client that turns each call on the AuthSessionResource
 * contract into one HTTP request to auth-service's /api/v1/auth-sessions endpoints. The base URL
 * is read from the pelraro.infrastructure.microservice.auth-service.url property. Every request
 * goes through FeignAuthorizationSessionServiceErrorDecoder and SecuredFeignClientConfig. Lookups
 * return data wrapped in SuccessApiResponse, while every disable call returns only an
 * OkApiResponse.
 */
package ru.pelraro.lib.auth.integration.restapi.feign.authorization.session;

import com.rcore.rest.api.commons.response.OkApiResponse;
import com.rcore.rest.api.commons.response.SearchApiResponse;
import com.rcore.rest.api.commons.response.SuccessApiResponse;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.cloud.openfeign.SpringQueryMap;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

import ru.pelraro.lib.auth.integration.restapi.feign.commons.SecuredFeignClientConfig;
import ru.pelraro.lib.auth.service.facade.authorizationSession.dto.requests.DisableByDeviceIdRequest;
import ru.pelraro.lib.auth.service.facade.authorizationSession.dto.requests.DisableByEmailRequest;
import ru.pelraro.lib.auth.service.facade.authorizationSession.dto.requests.DisableByIpRequest;
import ru.pelraro.lib.auth.service.facade.authorizationSession.dto.requests.DisableByPhoneRequest;
import ru.pelraro.lib.auth.service.facade.authorizationSession.dto.requests.DisableByUsernameRequest;
import ru.pelraro.lib.auth.service.facade.authorizationSession.dto.requests.SearchAuthorizationSessionsWithFiltersRequest;
import ru.pelraro.lib.auth.service.facade.authorizationSession.dto.responses.AuthorizationSessionResponse;
import ru.pelraro.lib.auth.service.facade.authorizationSession.resources.AuthSessionResource;

/**
 * Клиент для взаимодействия с auth-service в разделе AuthorizationSession
 *
 */
@FeignClient(
    name = "feign-auth-session-service",
    url = "${pelraro.infrastructure.microservice.auth-service.url}",
    configuration = {FeignAuthorizationSessionServiceErrorDecoder.class, SecuredFeignClientConfig.class}
)
public interface FeignAuthorizationSessionClient extends AuthSessionResource {

  // @SpringQueryMap flattens the filter object's fields into query parameters, because a GET here
  // carries no body. The result is wrapped twice: a success envelope around a search page of
  // session responses.
  @GetMapping(value = "/api/v1/auth-sessions")
  SuccessApiResponse<SearchApiResponse<AuthorizationSessionResponse>> find(
      @SpringQueryMap SearchAuthorizationSessionsWithFiltersRequest searchFilters
  );


  // The explicit "id" in @PathVariable binds the argument to the {id} placeholder. It does not
  // depend on parameter names being kept in the compiled class.
  @GetMapping(value = "/api/v1/auth-sessions/{id}")
  SuccessApiResponse<AuthorizationSessionResponse> findById(@PathVariable("id") String id);

  /**
   * The session id travels in the path only; this POST has no body.
   */
  @PostMapping(value = "/api/v1/auth-sessions/{id}/disable")
  OkApiResponse disableById(@PathVariable("id") String id);

  /**
   * The disable-by-* calls send the whole request object as the request body and expect only an
   * OkApiResponse back.
   */
  @PostMapping(value = "/api/v1/auth-sessions/disable-by-phone")
  OkApiResponse disableByPhoneNumber(@RequestBody DisableByPhoneRequest command);

  // This follows the same body-only contract as disable-by-phone, keyed by username.
  @PostMapping(value = "/api/v1/auth-sessions/disable-by-username")
  OkApiResponse disableByUsername(@RequestBody DisableByUsernameRequest command);

  // The email address travels inside the DisableByEmailRequest body, not in the URL.
  @PostMapping(value = "/api/v1/auth-sessions/disable-by-email")
  OkApiResponse disableByEmail(@RequestBody DisableByEmailRequest command);

  /**
   * Only the route names ipv4; the method and request type are named for IP in general.
   */
  @PostMapping(value = "/api/v1/auth-sessions/disable-by-ipv4")
  OkApiResponse disableByIp(@RequestBody DisableByIpRequest command);

  // The device identifier is also sent in the body, so no path placeholder is needed on this
  // route.
  @PostMapping(value = "/api/v1/auth-sessions/disable-by-device-id")
  OkApiResponse disableByDeviceId(@RequestBody DisableByDeviceIdRequest command);
}
