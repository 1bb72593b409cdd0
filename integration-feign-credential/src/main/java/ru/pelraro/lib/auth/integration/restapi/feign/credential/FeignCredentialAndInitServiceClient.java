/*
 * Declares a Spring Cloud OpenFeign client whose methods Spring turns into HTTP calls to the auth
 * service's credential API. The base URL comes from the
 * pelraro.infrastructure.microservice.auth-service.url property, and the client is configured by
 * FeignCredentialServiceConfig. Each method pairs an HTTP verb and path with a way of sending its
 * arguments: a JSON body, a path segment, one query parameter or a query map. Initialisation calls
 * go under /not-secure and every other call under /api/v1. Replies come back wrapped in
 * SuccessApiResponse, except delete, which returns OkApiResponse.
 */
package ru.pelraro.lib.auth.integration.restapi.feign.credential;

import com.rcore.domain.commons.port.dto.SearchResult;
import com.rcore.rest.api.commons.response.OkApiResponse;
import com.rcore.rest.api.commons.response.SuccessApiResponse;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.cloud.openfeign.SpringQueryMap;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

import ru.pelraro.lib.auth.service.facade.credential.dto.requests.ChangeCredentialPasswordRequest;
import ru.pelraro.lib.auth.service.facade.credential.dto.requests.CreateCredentialRequest;
import ru.pelraro.lib.auth.service.facade.credential.dto.requests.FindCredentialWithFiltersRequest;
import ru.pelraro.lib.auth.service.facade.credential.dto.requests.InitCredentialRequest;
import ru.pelraro.lib.auth.service.facade.credential.dto.requests.UpdateCredentialRequest;
import ru.pelraro.lib.auth.service.facade.credential.dto.responses.CredentialResponse;

/**
 * The URL placeholder is resolved from the environment when the client bean is built, so every
 * path below is relative to that auth-service base URL.
 */
@FeignClient(name = "feign-auth-service-credential-init", url = "${pelraro.infrastructure.microservice.auth-service.url}", configuration = FeignCredentialServiceConfig.class)
public interface FeignCredentialAndInitServiceClient extends UnitedResources {
  /**
   * Posts an InitCredentialRequest under the /not-secure prefix, while create posts its own
   * request type to the /api/v1 path.
   */
  @PostMapping("/not-secure/api/v1/credentials")
  SuccessApiResponse<CredentialResponse> init(@RequestBody InitCredentialRequest request);

  @PostMapping("/api/v1/credentials")
  SuccessApiResponse<CredentialResponse> create(@RequestBody CreateCredentialRequest request);

  /**
   * Takes no arguments and returns only a Boolean flag inside the success wrapper.
   */
  @GetMapping("/not-secure/api/v1/credentials/check-available")
  SuccessApiResponse<Boolean> checkInitAvailable();

  @GetMapping("/api/v1/credentials")
  SuccessApiResponse<SearchResult<CredentialResponse>> find(@SpringQueryMap FindCredentialWithFiltersRequest request);

  @GetMapping("/api/v1/credentials/{id}")
  SuccessApiResponse<CredentialResponse> findById(@PathVariable("id") String id);

  /**
   * The name is sent as a query parameter called name, while findById puts the id into the path
   * itself.
   */
  @GetMapping("/api/v1/credentials/username")
  SuccessApiResponse<CredentialResponse> findByName(@RequestParam("name") String name);

  @GetMapping("/api/v1/credentials/phone_number")
  SuccessApiResponse<CredentialResponse> findByPhoneNumber(@RequestParam("phone") String phone);

  @GetMapping("/api/v1/credentials/email")
  SuccessApiResponse<CredentialResponse> findByEmail(@RequestParam("email") String email);

  @PutMapping("/api/v1/credentials/{id}")
  SuccessApiResponse<CredentialResponse> update(@PathVariable("id") String id, @RequestBody UpdateCredentialRequest request);

  /**
   * Posts with no body, so the id in the path is the only input the server receives.
   */
  @PostMapping("/api/v1/credentials/{id}/blocked-status-change")
  SuccessApiResponse<CredentialResponse> changeStatus(@PathVariable("id") String id);

  @PostMapping("/api/v1/credentials/{id}/change-password")
  SuccessApiResponse<CredentialResponse> changePassword(@PathVariable("id") String id, @RequestBody ChangeCredentialPasswordRequest request);

  /**
   * Delete returns OkApiResponse, which carries no credential payload, unlike every other call
   * here.
   */
  @DeleteMapping("/api/v1/credentials/{id}")
  OkApiResponse delete(@PathVariable("id") String id);

  @PostMapping("/api/v1/credentials/{id}/blocked-status-change")
  SuccessApiResponse<CredentialResponse> changeBlockStatus(@PathVariable("id") String id);
}
