/*
 * Implements RoleAccessServiceFacade by delegating to FeignRoleAccessServiceClient and stripping
 * each SuccessApiResponse envelope, so callers get plain response objects. No exception from the
 * client is caught here, so errors reach the caller unchanged.
 */
package ru.pelraro.lib.auth.integration.restapi.feign.role.access.impl;

import com.rcore.domain.commons.port.dto.SearchResult;
import com.rcore.rest.api.commons.response.SearchApiResponse;
import com.rcore.rest.api.commons.response.SuccessApiResponse;

import java.util.Optional;

import lombok.RequiredArgsConstructor;

import org.springframework.stereotype.Component;

import ru.pelraro.lib.auth.integration.core.roleAccess.RoleAccessServiceFacade;
import ru.pelraro.lib.auth.integration.restapi.feign.role.access.FeignRoleAccessServiceClient;
import ru.pelraro.lib.auth.service.facade.roleAccess.dto.requests.CreateRoleAccessRequest;
import ru.pelraro.lib.auth.service.facade.roleAccess.dto.requests.FindRoleAccessWithFiltersRequest;
import ru.pelraro.lib.auth.service.facade.roleAccess.dto.requests.UpdateRoleAccessRequest;
import ru.pelraro.lib.auth.service.facade.roleAccess.dto.responses.RoleAccessResponse;

@Component
@RequiredArgsConstructor
public class FeignHTTPRoleAccessFacade implements RoleAccessServiceFacade {

    private final FeignRoleAccessServiceClient httpClient;

    /**
     * Returns null without calling the auth service.
     */
    @Override
    public RoleAccessResponse generateGodMode() {
        return null;
    }

    @Override
    public SearchResult<RoleAccessResponse> find(final FindRoleAccessWithFiltersRequest command) {
        SuccessApiResponse<SearchApiResponse<RoleAccessResponse>> result = httpClient.find(command);
        // Rebuilds a SearchResult from the items and total count in the envelope; for example, a
        // page of 20 items with count 57 yields a result holding those 20 items and count 57.
        return SearchResult.withItemsAndCount(result.getResult().getItems(), result.getResult().getCount());
    }

    @Override
    public Optional<RoleAccessResponse> findById(final String id) {
        // Optional.of throws NullPointerException on a null result, so this method never returns
        // an empty Optional.
        return Optional.of(httpClient.findById(id).getResult());
    }

    @Override
    public RoleAccessResponse create(final CreateRoleAccessRequest command) {
        return httpClient.create(command).getResult();
    }

    @Override
    public RoleAccessResponse update(final String id, final UpdateRoleAccessRequest command) {
        return httpClient.update(id, command).getResult();
    }

    @Override
    public void delete(final String id) {
        // The OkApiResponse is discarded; success means only that no exception was thrown.
        httpClient.delete(id);
    }

}
