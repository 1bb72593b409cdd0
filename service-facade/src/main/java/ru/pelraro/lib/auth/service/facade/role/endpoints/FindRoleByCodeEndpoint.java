/*
 * Contract for looking up one role by its code; it answers with the RoleResponse wrapped in
 * SuccessApiResponse.
 */
package ru.pelraro.lib.auth.service.facade.role.endpoints;

import com.rcore.rest.api.commons.response.SuccessApiResponse;

import io.swagger.v3.oas.annotations.Operation;

import ru.pelraro.lib.auth.service.facade.role.dto.responses.RoleResponse;

public interface FindRoleByCodeEndpoint {
  @Operation(summary = "Получение роли по CODE")
  SuccessApiResponse<RoleResponse> findByCode(String code);
}
