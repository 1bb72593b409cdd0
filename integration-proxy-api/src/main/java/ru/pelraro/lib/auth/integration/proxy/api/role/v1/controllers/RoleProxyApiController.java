/*
 * Exposes create, lookup, search, update and delete of roles over HTTP under /api/v1/roles. Each
 * call goes to the injected RoleServiceFacade, and the result is wrapped in a response envelope.
 * The controller keeps no state beyond the facade.
 */
package ru.pelraro.lib.auth.integration.proxy.api.role.v1.controllers;

import com.rcore.domain.commons.port.dto.SearchResult;
import com.rcore.rest.api.commons.response.OkApiResponse;
import com.rcore.rest.api.commons.response.SuccessApiResponse;

import lombok.RequiredArgsConstructor;

import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import ru.pelraro.lib.auth.integration.core.role.RoleServiceFacade;
import ru.pelraro.lib.auth.service.domain.role.exception.RoleNotFoundException;
import ru.pelraro.lib.auth.service.facade.role.dto.requests.CreateRoleRequest;
import ru.pelraro.lib.auth.service.facade.role.dto.requests.SearchRoleWithFiltersRequest;
import ru.pelraro.lib.auth.service.facade.role.dto.requests.UpdateRoleRequest;
import ru.pelraro.lib.auth.service.facade.role.dto.responses.RoleResponse;
import ru.pelraro.lib.auth.service.facade.role.resources.RoleResource;

@RestController
@RequiredArgsConstructor
public class RoleProxyApiController implements RoleResource {
    /**
     * Set through the Lombok-generated constructor; every endpoint forwards to it.
     */
    private final RoleServiceFacade roleServiceFacade;

    @PostMapping("/api/v1/roles")
    public SuccessApiResponse<RoleResponse> create(@RequestBody CreateRoleRequest createRoleRequest) {
        return SuccessApiResponse.of(roleServiceFacade.create(createRoleRequest));
    }

    @GetMapping("/api/v1/roles/{id}")
    public SuccessApiResponse<RoleResponse> find(@PathVariable String id) {
        // An empty Optional becomes RoleNotFoundException instead of a null payload, so a success
        // response always carries a role.
        return SuccessApiResponse.of(roleServiceFacade.findById(id).orElseThrow(RoleNotFoundException::new));
    }

    @GetMapping("/api/v1/roles")
    public SuccessApiResponse<SearchResult<RoleResponse>> find(@ModelAttribute SearchRoleWithFiltersRequest request) {
        return SuccessApiResponse.of(roleServiceFacade.find(request));
    }

    @PutMapping("/api/v1/roles/{id}")
    public SuccessApiResponse<RoleResponse> update(@PathVariable String id, @RequestBody UpdateRoleRequest request) {
        return SuccessApiResponse.of(roleServiceFacade.update(id, request));
    }

    /**
     * Spring ranks the literal find-by-code segment above the {id} pattern, so the lookup by id
     * does not capture this path; RequestParam is required by default, so a request without code
     * fails binding.
     */
    @GetMapping("/api/v1/roles/find-by-code")
    public SuccessApiResponse<RoleResponse> findByCode(@RequestParam String code) {
        return SuccessApiResponse.of(roleServiceFacade.findByCode(code).orElseThrow(RoleNotFoundException::new));
    }

    @DeleteMapping(value = "/api/v1/roles/{id}", produces = MediaType.APPLICATION_JSON_VALUE)
    public OkApiResponse delete(@PathVariable String id) {
        // Only an OK marker is returned; how an unknown id is handled is up to the facade.
        roleServiceFacade.delete(id);
        return OkApiResponse.of();
    }
}
