/*
 * Declares deletion of a role by its id; the reply is a bare OkApiResponse carrying no role data.
 */
package ru.pelraro.lib.auth.service.facade.role.endpoints;

import com.rcore.rest.api.commons.response.OkApiResponse;

import io.swagger.v3.oas.annotations.Operation;

public interface DeleteRoleEndpoint {
  @Operation(summary = "Удаление роли")
  OkApiResponse delete(String id);
}
