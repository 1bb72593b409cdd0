/*
 * Declares changing an existing role access: the id picks the record, the request carries new
 * values, and the updated record returns in a success response.
 */
package ru.pelraro.lib.auth.service.facade.roleAccess.endpoints;

import com.rcore.rest.api.commons.response.SuccessApiResponse;

import ru.pelraro.lib.auth.service.facade.roleAccess.dto.requests.UpdateRoleAccessRequest;
import ru.pelraro.lib.auth.service.facade.roleAccess.dto.responses.RoleAccessResponse;

public interface UpdateRoleAccessEndpoint {
    SuccessApiResponse<RoleAccessResponse> update(String id,
                                                  UpdateRoleAccessRequest request);
}
