/*
 * Declares a filtered search over role accesses: the filter request goes in, and the matches come
 * back as a search result nested inside a success response.
 */
package ru.pelraro.lib.auth.service.facade.roleAccess.endpoints;

import com.rcore.rest.api.commons.response.SearchApiResponse;
import com.rcore.rest.api.commons.response.SuccessApiResponse;

import ru.pelraro.lib.auth.service.facade.roleAccess.dto.requests.FindRoleAccessWithFiltersRequest;
import ru.pelraro.lib.auth.service.facade.roleAccess.dto.responses.RoleAccessResponse;

public interface FindRoleAccessesEndpoint {
    SuccessApiResponse<SearchApiResponse<RoleAccessResponse>> find(FindRoleAccessWithFiltersRequest request);
}
