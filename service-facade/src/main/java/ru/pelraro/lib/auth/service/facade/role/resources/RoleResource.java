/*
 * Gathers the role operations into one interface tagged for OpenAPI. A single implementation must
 * therefore provide find by id, search, create, update, the FindRoleByCodeEndpoint operation and
 * delete.
 */
package ru.pelraro.lib.auth.service.facade.role.resources;

import io.swagger.v3.oas.annotations.tags.Tag;

import ru.pelraro.lib.auth.service.facade.role.endpoints.CreateRoleEndpoint;
import ru.pelraro.lib.auth.service.facade.role.endpoints.DeleteRoleEndpoint;
import ru.pelraro.lib.auth.service.facade.role.endpoints.FindRoleByIdEndpoint;
import ru.pelraro.lib.auth.service.facade.role.endpoints.FindRoleByCodeEndpoint;
import ru.pelraro.lib.auth.service.facade.role.endpoints.FindRolesEndpoint;
import ru.pelraro.lib.auth.service.facade.role.endpoints.UpdateRoleEndpoint;

/**
 * The two find methods shown here coexist as overloads only because one takes a String id and the
 * other a search request.
 */
@Tag(name = "Role API", description = "API Ролей")
public interface RoleResource
    extends FindRoleByIdEndpoint,
        FindRolesEndpoint,
        CreateRoleEndpoint,
        UpdateRoleEndpoint,
        FindRoleByCodeEndpoint,
        DeleteRoleEndpoint {}
