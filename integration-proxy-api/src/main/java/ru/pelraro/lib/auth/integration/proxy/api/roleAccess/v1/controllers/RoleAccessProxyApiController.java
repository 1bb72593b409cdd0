/*
 * Serves role-access records over HTTP under /api/v1/role-accesses, passing each create, delete,
 * lookup, search and update call to RoleAccessServiceFacade and wrapping the outcome in an API
 * response. Every endpoint declares a JSON response type. The class keeps no state beyond the
 * injected facade, so requests do not depend on one another here.
 */
package ru.pelraro.lib.auth.integration.proxy.api.roleAccess.v1.controllers;

import com.rcore.domain.commons.port.dto.SearchResult;
import com.rcore.rest.api.commons.response.OkApiResponse;
import com.rcore.rest.api.commons.response.SearchApiResponse;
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
import org.springframework.web.bind.annotation.RestController;

import ru.pelraro.lib.auth.integration.core.roleAccess.RoleAccessServiceFacade;
import ru.pelraro.lib.auth.service.domain.roleAccess.exception.RoleAccessNotFoundException;
import ru.pelraro.lib.auth.service.facade.roleAccess.dto.requests.CreateRoleAccessRequest;
import ru.pelraro.lib.auth.service.facade.roleAccess.dto.requests.FindRoleAccessWithFiltersRequest;
import ru.pelraro.lib.auth.service.facade.roleAccess.dto.requests.UpdateRoleAccessRequest;
import ru.pelraro.lib.auth.service.facade.roleAccess.dto.responses.RoleAccessResponse;
import ru.pelraro.lib.auth.service.facade.roleAccess.resources.RoleAccessResource;

@RestController
@RequiredArgsConstructor
public class RoleAccessProxyApiController implements RoleAccessResource {
    /**
     * Set through the Lombok-generated constructor; all endpoints delegate to it.
     */
    private final RoleAccessServiceFacade roleAccessServiceFacade;

    @Override
    @PostMapping(value = "/api/v1/role-accesses", produces = MediaType.APPLICATION_JSON_VALUE)
    public SuccessApiResponse<RoleAccessResponse> create(@RequestBody CreateRoleAccessRequest request) {
        return SuccessApiResponse.of(roleAccessServiceFacade.create(request));
    }

    @Override
    @DeleteMapping(value = "/api/v1/role-accesses/{id}", produces = MediaType.APPLICATION_JSON_VALUE)
    public OkApiResponse delete(@PathVariable String id) {
        // Nothing is read back from the facade; if it returns without throwing, the client gets a
        // bare OK response with no record data.
        roleAccessServiceFacade.delete(id);

        return OkApiResponse.of();
    }

    @Override
    @GetMapping(value = "/api/v1/role-accesses/{id}", produces = MediaType.APPLICATION_JSON_VALUE)
    public SuccessApiResponse<RoleAccessResponse> findById(@PathVariable String id) {
        // An absent record becomes RoleAccessNotFoundException, so the success envelope never
        // wraps an empty value.
        return SuccessApiResponse.of(roleAccessServiceFacade
                .findById(id)
                .orElseThrow(RoleAccessNotFoundException::new));
    }

    @Override
    @GetMapping(value = "/api/v1/role-accesses", produces = MediaType.APPLICATION_JSON_VALUE)
    public SuccessApiResponse<SearchApiResponse<RoleAccessResponse>> find(@ModelAttribute FindRoleAccessWithFiltersRequest request) {
        SearchResult<RoleAccessResponse> result = roleAccessServiceFacade.find(request);

        // The facade's SearchResult is unpacked and rebuilt as a SearchApiResponse holding its
        // items and count, so clients see that shape instead of the raw SearchResult the role
        // controller returns.
        return SuccessApiResponse.of(SearchApiResponse.withItemsAndCount(result.getItems(), result.getCount()));
    }

    @Override
    @PutMapping(value = "/api/v1/role-accesses/{id}", produces = MediaType.APPLICATION_JSON_VALUE)
    public SuccessApiResponse<RoleAccessResponse> update(@PathVariable String id, @RequestBody UpdateRoleAccessRequest request) {
        // The path id picks the record to change, the body carries the new values, and the record
        // returned by the facade is sent back.
        return SuccessApiResponse.of(roleAccessServiceFacade.update(id, request));
    }
}
