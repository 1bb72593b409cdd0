/*
 * Implements the authorization-session facade by passing each call to a Feign client and
 * unwrapping the response envelopes it returns. Searches and lookups read the result out of the
 * success wrapper, while the disable operations pass the request straight through and return
 * nothing. No state is kept besides the injected client, so calls may come in any order.
 */
package ru.pelraro.lib.auth.integration.restapi.feign.authorization.session.impl;

import com.rcore.domain.commons.port.dto.SearchResult;
import com.rcore.rest.api.commons.response.SearchApiResponse;
import com.rcore.rest.api.commons.response.SuccessApiResponse;

import java.util.Optional;

import lombok.RequiredArgsConstructor;

import org.springframework.stereotype.Component;

import ru.pelraro.lib.auth.integration.core.authorizationSession.AuthorizationSessionServiceFacade;
import ru.pelraro.lib.auth.integration.restapi.feign.authorization.session.FeignAuthorizationSessionClient;
import ru.pelraro.lib.auth.service.facade.authorizationSession.dto.requests.DisableByDeviceIdRequest;
import ru.pelraro.lib.auth.service.facade.authorizationSession.dto.requests.DisableByEmailRequest;
import ru.pelraro.lib.auth.service.facade.authorizationSession.dto.requests.DisableByIpRequest;
import ru.pelraro.lib.auth.service.facade.authorizationSession.dto.requests.DisableByPhoneRequest;
import ru.pelraro.lib.auth.service.facade.authorizationSession.dto.requests.DisableByUsernameRequest;
import ru.pelraro.lib.auth.service.facade.authorizationSession.dto.requests.SearchAuthorizationSessionsWithFiltersRequest;
import ru.pelraro.lib.auth.service.facade.authorizationSession.dto.responses.AuthorizationSessionResponse;

/**
 * Реализация фасада под авторизационные сессии для взаимодействия с auth-service по HTTP.
 * Использует Feign
 *
 */
@Component
@RequiredArgsConstructor
public class FeignHTTPAuthorizationSessionFacade implements AuthorizationSessionServiceFacade {

  /**
   * The single collaborator, supplied through the Lombok-generated constructor; every method
   * delegates to it.
   */
  private final FeignAuthorizationSessionClient httpClient;

  @Override
  public SearchResult<AuthorizationSessionResponse> find(
      SearchAuthorizationSessionsWithFiltersRequest searchFilters) {
    // The response is nested twice: the success wrapper holds a search response, which holds the
    // page of items and the count.
    SuccessApiResponse<SearchApiResponse<AuthorizationSessionResponse>> result = httpClient.find(searchFilters);
    // Items and count are copied separately into SearchResult, so the count is whatever the
    // service reported rather than being recomputed from the list.
    return SearchResult.withItemsAndCount(result.getResult().getItems(), result.getResult().getCount());
  }

  @Override
  public Optional<AuthorizationSessionResponse> findById(String id) {
    // Optional.of throws NullPointerException when getResult() is null, so a missing result does
    // not turn into an empty Optional.
    return Optional.of(httpClient.findById(id).getResult());
  }

  @Override
  public void disable(String id) {
    // The client's response is ignored; failures can reach the caller only as exceptions thrown by
    // the client call.
    httpClient.disableById(id);
  }

  @Override
  public void disableByPhone(DisableByPhoneRequest command) {
    httpClient.disableByPhoneNumber(command);
  }

  @Override
  public void disableByEmail(DisableByEmailRequest command) {
    httpClient.disableByEmail(command);
  }

  @Override
  public void disableByIp(DisableByIpRequest command) {
    httpClient.disableByIp(command);
  }

  @Override
  public void disableByDeviceId(DisableByDeviceIdRequest command) {
    httpClient.disableByDeviceId(command);
  }

  @Override
  public void disableByUsername(DisableByUsernameRequest command) {
    httpClient.disableByUsername(command);
  }

}
