/*
 * Declares the operations for searching, reading, creating, updating and deleting access roles,
 * plus generating a god-mode role, all exchanged as request and response objects.
 */
package ru.pelraro.lib.auth.integration.core.roleAccess;

import com.rcore.domain.commons.port.dto.SearchResult;

import java.util.Optional;

import ru.pelraro.lib.auth.service.facade.roleAccess.dto.requests.CreateRoleAccessRequest;
import ru.pelraro.lib.auth.service.facade.roleAccess.dto.requests.FindRoleAccessWithFiltersRequest;
import ru.pelraro.lib.auth.service.facade.roleAccess.dto.requests.UpdateRoleAccessRequest;
import ru.pelraro.lib.auth.service.facade.roleAccess.dto.responses.RoleAccessResponse;

/**
 * The ids here are access role ids.
 */
public interface RoleAccessServiceFacade {
    /**
     * Matches come back wrapped in a SearchResult built from a filter request.
     */
    SearchResult<RoleAccessResponse> find(FindRoleAccessWithFiltersRequest request);
    /**
     * The lookup returns an Optional, so callers must handle the empty case.
     */
    Optional<RoleAccessResponse> findById(String accessRoleId);
    RoleAccessResponse create(CreateRoleAccessRequest request);
    /**
     * The id to change is passed apart from the request carrying the new values.
     */
    RoleAccessResponse update(String accessRoleId, UpdateRoleAccessRequest request);
    void delete(String accessRoleId);
    /**
     * Takes no arguments.
     */
    RoleAccessResponse generateGodMode();
}
