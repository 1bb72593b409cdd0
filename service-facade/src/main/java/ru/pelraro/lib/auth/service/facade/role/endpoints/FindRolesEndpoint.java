/*
 * Declares the filtered role search: criteria travel in a SearchRoleWithFiltersRequest, and the
 * matches come back as a SearchResult of RoleResponse wrapped in a SuccessApiResponse.
 */
package ru.pelraro.lib.auth.service.facade.role.endpoints;

import com.rcore.domain.commons.port.dto.SearchResult;
import com.rcore.rest.api.commons.response.SuccessApiResponse;

import io.swagger.v3.oas.annotations.Operation;

import ru.pelraro.lib.auth.service.facade.role.dto.requests.SearchRoleWithFiltersRequest;
import ru.pelraro.lib.auth.service.facade.role.dto.responses.RoleResponse;

public interface FindRolesEndpoint {
  @Operation(summary = "Получение ролей")
  SuccessApiResponse<SearchResult<RoleResponse>> find(SearchRoleWithFiltersRequest searchRequest);
}
