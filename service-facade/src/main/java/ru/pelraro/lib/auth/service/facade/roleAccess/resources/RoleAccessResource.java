/*
 * Gathers the five role-access operations (search, find by id, create, update and delete) into one
 * interface, so a single implementation must supply all of them; the Swagger tag groups them under
 * one heading in the generated API docs.
 */
package ru.pelraro.lib.auth.service.facade.roleAccess.resources;

import io.swagger.v3.oas.annotations.tags.Tag;

import ru.pelraro.lib.auth.service.facade.roleAccess.endpoints.CreateRoleAccessEndpoint;
import ru.pelraro.lib.auth.service.facade.roleAccess.endpoints.DeleteRoleAccessEndpoint;
import ru.pelraro.lib.auth.service.facade.roleAccess.endpoints.FindRoleAccessByIdEndpoint;
import ru.pelraro.lib.auth.service.facade.roleAccess.endpoints.FindRoleAccessesEndpoint;
import ru.pelraro.lib.auth.service.facade.roleAccess.endpoints.UpdateRoleAccessEndpoint;

@Tag(name = "Role Access API", description = "API Доступов ролей")
public interface RoleAccessResource extends
        FindRoleAccessesEndpoint,
        FindRoleAccessByIdEndpoint,
        CreateRoleAccessEndpoint,
        UpdateRoleAccessEndpoint,
        DeleteRoleAccessEndpoint {
}
