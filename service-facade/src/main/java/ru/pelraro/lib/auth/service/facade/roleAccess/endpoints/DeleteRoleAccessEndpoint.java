/*
 * Declares deleting a role access by id, answering with a plain OK.
 */
package ru.pelraro.lib.auth.service.facade.roleAccess.endpoints;

import com.rcore.rest.api.commons.response.OkApiResponse;

public interface DeleteRoleAccessEndpoint {
    OkApiResponse delete(String id);
}
