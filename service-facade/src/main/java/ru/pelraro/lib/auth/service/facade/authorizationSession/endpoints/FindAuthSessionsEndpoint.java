/*
 * Contract for searching authorization sessions by filters: the criteria arrive in
 * SearchAuthorizationSessionsWithFiltersRequest and the matches come back as
 * AuthorizationSessionResponse items.
 */
package ru.pelraro.lib.auth.service.facade.authorizationSession.endpoints;

import com.rcore.rest.api.commons.response.SearchApiResponse;
import com.rcore.rest.api.commons.response.SuccessApiResponse;

import io.swagger.v3.oas.annotations.Operation;

import ru.pelraro.lib.auth.service.facade.authorizationSession.dto.requests.SearchAuthorizationSessionsWithFiltersRequest;
import ru.pelraro.lib.auth.service.facade.authorizationSession.dto.responses.AuthorizationSessionResponse;

public interface FindAuthSessionsEndpoint {

    /**
     * The result is double-wrapped, so callers unwrap SuccessApiResponse first to reach the
     * SearchApiResponse holding the sessions.
     */
    @Operation(summary = "Получение сессий авторизаций")
    SuccessApiResponse<SearchApiResponse<AuthorizationSessionResponse>> find(SearchAuthorizationSessionsWithFiltersRequest searchAuthorizationSessionsRequest);

}
