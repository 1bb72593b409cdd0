/*
 * Declares creating a role access from a request, returning the resulting record wrapped in a
 * success response.
 */
package ru.pelraro.lib.auth.service.facade.roleAccess.endpoints;

import com.rcore.rest.api.commons.response.SuccessApiResponse;

import ru.pelraro.lib.auth.service.facade.roleAccess.dto.requests.CreateRoleAccessRequest;
import ru.pelraro.lib.auth.service.facade.roleAccess.dto.responses.RoleAccessResponse;

public interface CreateRoleAccessEndpoint {
    SuccessApiResponse<RoleAccessResponse> create(
            CreateRoleAccessRequest request);
}
