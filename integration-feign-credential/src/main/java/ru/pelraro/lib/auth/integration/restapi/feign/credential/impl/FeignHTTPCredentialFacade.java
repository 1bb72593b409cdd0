/*
 * Implements the credential facade over HTTP: every method except generateDefaultCredential
 * forwards its arguments unchanged to the Feign client and returns the result taken from the
 * response. Lookups, creation, updates, status and password changes and initialisation all follow
 * this one-call pattern. The only state is the injected client, so calls need no particular order
 * and share nothing with each other.
 */
package ru.pelraro.lib.auth.integration.restapi.feign.credential.impl;

import com.rcore.domain.commons.port.dto.SearchResult;

import java.util.Optional;

import lombok.RequiredArgsConstructor;

import org.springframework.stereotype.Component;

import ru.pelraro.lib.auth.integration.core.credential.CredentialServiceFacade;
import ru.pelraro.lib.auth.integration.restapi.feign.credential.FeignCredentialAndInitServiceClient;
import ru.pelraro.lib.auth.service.facade.credential.dto.requests.ChangeCredentialPasswordRequest;
import ru.pelraro.lib.auth.service.facade.credential.dto.requests.CreateCredentialRequest;
import ru.pelraro.lib.auth.service.facade.credential.dto.requests.FindCredentialWithFiltersRequest;
import ru.pelraro.lib.auth.service.facade.credential.dto.requests.InitCredentialRequest;
import ru.pelraro.lib.auth.service.facade.credential.dto.requests.UpdateCredentialRequest;
import ru.pelraro.lib.auth.service.facade.credential.dto.responses.CredentialResponse;

/**
 * Adapts the Feign client to CredentialServiceFacade. Each call unwraps the result from the
 * SuccessApiResponse envelope.
 */
@Component
@RequiredArgsConstructor
public class FeignHTTPCredentialFacade implements CredentialServiceFacade {
  /**
   * Supplied through the Lombok-generated constructor, so Spring injects it when it builds this
   * component. The field is final and is never reassigned.
   */
  private final FeignCredentialAndInitServiceClient httpClient;

  @Override
  public CredentialResponse generateDefaultCredential(String password) {
    return null;
  }

  @Override
  public CredentialResponse init(InitCredentialRequest request) {
    return httpClient.init(request).getResult();
  }

  @Override
  public Boolean checkInitAvailable() {
    return httpClient.checkInitAvailable().getResult();
  }

  @Override
  public SearchResult<CredentialResponse> find(FindCredentialWithFiltersRequest request) {
    // The search result, with whatever paging data it holds, is passed through without further
    // mapping.
    return httpClient.find(request).getResult();
  }

  @Override
  public Optional<CredentialResponse> findByPhoneNumber(String phoneNumber) {
    // Optional.of never gives an empty Optional. Callers of these find methods therefore never see
    // Optional.empty(); absence can only show up as an exception.
    return Optional.of(httpClient.findByPhoneNumber(phoneNumber).getResult());
  }

  @Override
  public Optional<CredentialResponse> findByEmail(String email) {
    return Optional.of(httpClient.findByEmail(email).getResult());
  }

  @Override
  public Optional<CredentialResponse> findById(String id) {
    // As with findByPhoneNumber, a null result from the client makes Optional.of throw
    // NullPointerException instead of producing an empty Optional.
    return Optional.of(httpClient.findById(id).getResult());
  }

  @Override
  public Optional<CredentialResponse> findByName(String name) {
    return Optional.of(httpClient.findByName(name).getResult());
  }

  @Override
  public CredentialResponse create(CreateCredentialRequest createCredentialRequest) {
    return httpClient.create(createCredentialRequest).getResult();
  }

  @Override
  public CredentialResponse update(String id, UpdateCredentialRequest updateCredentialRequest) {
    return httpClient.update(id, updateCredentialRequest).getResult();
  }

  @Override
  public CredentialResponse changeStatus(String id) {
    // Only the id is sent. No target status is passed, so the resulting status is not chosen by
    // this method.
    return httpClient.changeStatus(id).getResult();
  }

  @Override
  public CredentialResponse changePassword(String id, ChangeCredentialPasswordRequest request) {
    // The id and the request go to the client as separate arguments, with no validation here.
    return httpClient.changePassword(id, request).getResult();
  }

  @Override
  public void delete(String id) {
    // The OkApiResponse is ignored. Only an exception thrown by the call reports a failure.
    httpClient.delete(id);
  }
}
