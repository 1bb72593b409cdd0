/*
 * Implements the role service facade by forwarding each call to the Feign role client and
 * returning the result carried by its response. Single-role lookups wrap that result in an
 * Optional, so a null result gives an empty Optional. Neither role-generation method calls the
 * client: the default role comes back as null and the manager role throws.
 */
package ru.pelraro.lib.auth.integration.restapi.feign.role.impl;

import com.rcore.domain.commons.port.dto.SearchResult;

import java.util.Optional;

import lombok.RequiredArgsConstructor;

import org.springframework.stereotype.Component;

import ru.pelraro.lib.auth.integration.core.role.RoleServiceFacade;
import ru.pelraro.lib.auth.integration.restapi.feign.role.FeignRoleServiceClient;
import ru.pelraro.lib.auth.service.facade.role.dto.requests.CreateRoleRequest;
import ru.pelraro.lib.auth.service.facade.role.dto.requests.SearchRoleWithFiltersRequest;
import ru.pelraro.lib.auth.service.facade.role.dto.requests.UpdateRoleRequest;
import ru.pelraro.lib.auth.service.facade.role.dto.responses.RoleResponse;

/**
 * Feign Client HTTP Интеграция с Role сервисов
 */
@Component
@RequiredArgsConstructor
public class FeignHTTPRoleFacade implements RoleServiceFacade {

    /**
     * Injected through the Lombok-generated constructor; it is the only collaborator, so every
     * remote call goes through it.
     */
    private final FeignRoleServiceClient httpClient;

    @Override
    public RoleResponse generateDefaultRole() {
        return null;
    }

    @Override
    public RoleResponse generateManagerRole() {
        throw new UnsupportedOperationException("Manager's role generated automatically");
    }

    @Override
    public SearchResult<RoleResponse> find(SearchRoleWithFiltersRequest searchRoleWithFiltersRequest) {
        // The search result is taken from the response wrapper as-is, with no null check, unlike
        // the single-role lookups below.
        return httpClient.find(searchRoleWithFiltersRequest).getResult();
    }

    @Override
    public Optional<RoleResponse> findById(String id) {
        // Optional.ofNullable turns a missing result into Optional.empty() instead of a null
        // return; errors raised by the client still propagate as exceptions.
        return Optional.ofNullable(httpClient.find(id).getResult());
    }

    @Override
    public RoleResponse create(CreateRoleRequest createRoleRequest) {
        return httpClient.create(createRoleRequest).getResult();
    }

    @Override
    public RoleResponse update(String id, UpdateRoleRequest updateRoleRequest) {
        // The id and the update body go as separate arguments, so the id is not read from the
        // request object.
        return httpClient.update(id, updateRoleRequest).getResult();
    }

    @Override
    public Optional<RoleResponse> findByCode(String code) {
        return Optional.ofNullable(httpClient.findByCode(code).getResult());
    }

    @Override
    public void delete(String id) {
        // Nothing from the client's response is returned; the caller sees only a normal return or
        // an exception thrown by the client.
        httpClient.delete(id);
    }

}
