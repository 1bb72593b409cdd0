/*
 * Spring Cloud OpenFeign turns this interface into an HTTP client for the auth service's role
 * endpoints at runtime. Each inherited RoleResource method is bound to one request: GET for
 * searches and lookups, POST to create, PUT to update and DELETE to remove. Role responses arrive
 * inside SuccessApiResponse wrappers.
 */
package ru.pelraro.lib.auth.integration.restapi.feign.role;

import com.rcore.domain.commons.port.dto.SearchResult;
import com.rcore.rest.api.commons.response.OkApiResponse;
import com.rcore.rest.api.commons.response.SuccessApiResponse;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.cloud.openfeign.SpringQueryMap;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

import ru.pelraro.lib.auth.service.facade.role.dto.requests.CreateRoleRequest;
import ru.pelraro.lib.auth.service.facade.role.dto.requests.SearchRoleWithFiltersRequest;
import ru.pelraro.lib.auth.service.facade.role.dto.requests.UpdateRoleRequest;
import ru.pelraro.lib.auth.service.facade.role.dto.responses.RoleResponse;
import ru.pelraro.lib.auth.service.facade.role.resources.RoleResource;

/**
 * The base URL comes from the auth-service URL property, and every method below adds its own
 * /api/v1/roles path, so the property must not already contain that prefix.
 */
@FeignClient(
        name = "feign-auth-service-role",
        url = "${pelraro.infrastructure.microservice.auth-service.url}",
        configuration = FeignRoleServiceConfig.class
)
public interface FeignRoleServiceClient extends RoleResource {

    @Override
    @GetMapping("/api/v1/roles")
    SuccessApiResponse<SearchResult<RoleResponse>> find(@SpringQueryMap SearchRoleWithFiltersRequest searchRoleWithFiltersRequest);

    /**
     * The id fills the path template; Java tells this overload from the search by its String
     * parameter type.
     */
    @Override
    @GetMapping("/api/v1/roles/{id}")
    SuccessApiResponse<RoleResponse> find(@PathVariable("id") String id);

    /**
     * The code goes as a query parameter, so a role is fetched as
     * /api/v1/roles/find-by-code?code=admin.
     */
    @Override
    @GetMapping("/api/v1/roles/find-by-code")
    SuccessApiResponse<RoleResponse> findByCode(@RequestParam("code") String code);

    @Override
    @PostMapping("/api/v1/roles")
    SuccessApiResponse<RoleResponse> create(@RequestBody CreateRoleRequest createRoleRequest);

    /**
     * The id goes in the path while the changed fields go in the request body.
     */
    @Override
    @PutMapping("/api/v1/roles/{id}")
    SuccessApiResponse<RoleResponse> update(@PathVariable("id") String id, @RequestBody UpdateRoleRequest updateRoleRequest);

    /**
     * A delete gives no role back, so the reply is an OkApiResponse with no result.
     */
    @Override
    @DeleteMapping("/api/v1/roles/{id}")
    OkApiResponse delete(@PathVariable("id") String id);

}
