/*
 * Declares role operations: a filtered search, lookups by id or by code that signal absence with
 * an empty Optional, creation, update by id, deletion, and two role generators.
 */
package ru.pelraro.lib.auth.integration.core.role;

import com.rcore.domain.commons.port.dto.SearchResult;

import java.util.Optional;

import ru.pelraro.lib.auth.service.facade.role.dto.requests.CreateRoleRequest;
import ru.pelraro.lib.auth.service.facade.role.dto.requests.SearchRoleWithFiltersRequest;
import ru.pelraro.lib.auth.service.facade.role.dto.requests.UpdateRoleRequest;
import ru.pelraro.lib.auth.service.facade.role.dto.responses.RoleResponse;

public interface RoleServiceFacade {
    SearchResult<RoleResponse> find(SearchRoleWithFiltersRequest request);
    Optional<RoleResponse> findById(String roleId);
    Optional<RoleResponse> findByCode(String code);
    RoleResponse create(CreateRoleRequest request);
    RoleResponse update(String roleId, UpdateRoleRequest request);
    void delete(String roleId);
    /**
     * Both generators take no arguments and return the RoleResponse they produce.
     */
    RoleResponse generateDefaultRole();
    RoleResponse generateManagerRole();
}
