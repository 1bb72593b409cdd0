/*
 * Declares lookup of a single role by its id, returning that role inside a SuccessApiResponse;
 * RoleResource combines it with the other role operations.
 */
package ru.pelraro.lib.auth.service.facade.role.endpoints;

import com.rcore.rest.api.commons.response.SuccessApiResponse;

import io.swagger.v3.oas.annotations.Operation;

import ru.pelraro.lib.auth.service.facade.role.dto.responses.RoleResponse;

public interface FindRoleByIdEndpoint {
  @Operation(summary = "Получение роли по ID")
  SuccessApiResponse<RoleResponse> find(String id);
}
