/*
 * Declares the update of an existing role: the id names the target role, the UpdateRoleRequest
 * carries the new values, and the updated role is returned.
 */
package ru.pelraro.lib.auth.service.facade.role.endpoints;

import com.rcore.rest.api.commons.response.SuccessApiResponse;

import io.swagger.v3.oas.annotations.Operation;

import ru.pelraro.lib.auth.service.facade.role.dto.requests.UpdateRoleRequest;
import ru.pelraro.lib.auth.service.facade.role.dto.responses.RoleResponse;

public interface UpdateRoleEndpoint {
    @Operation(summary = "Обновление роли")
    SuccessApiResponse<RoleResponse> update(String id, UpdateRoleRequest updateRequest);
}
