/*
 * Declares lookup of one role access by its string id, returning it inside a success response.
 */
package ru.pelraro.lib.auth.service.facade.roleAccess.endpoints;

import com.rcore.rest.api.commons.response.SuccessApiResponse;

import ru.pelraro.lib.auth.service.facade.roleAccess.dto.responses.RoleAccessResponse;

public interface FindRoleAccessByIdEndpoint {
    SuccessApiResponse<RoleAccessResponse> findById(String id);
}
