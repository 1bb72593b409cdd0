/*
 * Feign client for create, read, update, delete and search of role accesses on the auth service
 * under /api/v1/role-accesses, declared as a RoleAccessResource. Unlike the check-access client,
 * these paths have no not-secure prefix, and the client uses FeignRoleAccessServiceConfig. It
 * resolves the base URL from the same property. Each result comes wrapped in SuccessApiResponse,
 * which FeignHTTPRoleAccessFacade strips.
 */
package ru.pelraro.lib.auth.integration.restapi.feign.role.access;

import com.rcore.rest.api.commons.response.OkApiResponse;
import com.rcore.rest.api.commons.response.SearchApiResponse;
import com.rcore.rest.api.commons.response.SuccessApiResponse;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.cloud.openfeign.SpringQueryMap;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;

import ru.pelraro.lib.auth.service.facade.roleAccess.dto.requests.CreateRoleAccessRequest;
import ru.pelraro.lib.auth.service.facade.roleAccess.dto.requests.FindRoleAccessWithFiltersRequest;
import ru.pelraro.lib.auth.service.facade.roleAccess.dto.requests.UpdateRoleAccessRequest;
import ru.pelraro.lib.auth.service.facade.roleAccess.dto.responses.RoleAccessResponse;
import ru.pelraro.lib.auth.service.facade.roleAccess.resources.RoleAccessResource;

@FeignClient(
    name = "feign-auth-service-role-access",
    url = "${pelraro.infrastructure.microservice.auth-service.url}",
    configuration = FeignRoleAccessServiceConfig.class
)
public interface FeignRoleAccessServiceClient extends RoleAccessResource {

    /**
     * SpringQueryMap expands the fields of the filter object into query parameters, because this
     * GET sends no body; the paged items and total count come back inside a SearchApiResponse.
     */
    @GetMapping(value = "/api/v1/role-accesses")
    SuccessApiResponse<SearchApiResponse<RoleAccessResponse>> find(@SpringQueryMap FindRoleAccessWithFiltersRequest command);

    /**
     * The id is substituted into the path segment named by PathVariable.
     */
    @GetMapping(value = "/api/v1/role-accesses/{id}")
    SuccessApiResponse<RoleAccessResponse> findById(@PathVariable(value = "id") String id);

    @PostMapping(value = "/api/v1/role-accesses")
    SuccessApiResponse<RoleAccessResponse> create(@RequestBody CreateRoleAccessRequest command);

    /**
     * The id goes in the path while the changed fields go in the JSON body.
     */
    @PutMapping(value = "/api/v1/role-accesses/{id}")
    SuccessApiResponse<RoleAccessResponse> update(@PathVariable(value = "id") String id,
                                                  @RequestBody UpdateRoleAccessRequest command);

    /**
     * Only an OkApiResponse comes back, with no payload to read.
     */
    @DeleteMapping(value = "/api/v1/role-accesses/{id}")
    OkApiResponse delete(@PathVariable(value = "id") String id);
}
