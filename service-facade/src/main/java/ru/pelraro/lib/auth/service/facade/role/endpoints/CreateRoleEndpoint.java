/*
 * Declares role creation: it takes a CreateRoleRequest and answers with the created role wrapped
 * in a SuccessApiResponse, with an OpenAPI summary for the generated documentation.
 */
package ru.pelraro.lib.auth.service.facade.role.endpoints;

import com.rcore.rest.api.commons.response.SuccessApiResponse;

import io.swagger.v3.oas.annotations.Operation;

import ru.pelraro.lib.auth.service.facade.role.dto.requests.CreateRoleRequest;
import ru.pelraro.lib.auth.service.facade.role.dto.responses.RoleResponse;

public interface CreateRoleEndpoint {
  @Operation(summary = "Создание роли")
  SuccessApiResponse<RoleResponse> create(CreateRoleRequest createRequest);
}
