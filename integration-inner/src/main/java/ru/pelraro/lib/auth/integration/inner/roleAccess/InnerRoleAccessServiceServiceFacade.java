/*
 * Exposes role access operations to callers of the integration layer by handing each call to a
 * domain use case and turning RoleAccessEntity results into RoleAccessResponse objects. Requests
 * that carry an HTTP method value have it converted to the entity's Method enum by constant name
 * before the use case runs; a null method stays null. Search, lookup, create and update all end in
 * the same shared mapper, and delete returns nothing. The class keeps no state beyond its injected
 * dependencies.
 */
package ru.pelraro.lib.auth.integration.inner.roleAccess;

import com.rcore.domain.commons.port.dto.SearchResult;
import com.rcore.domain.commons.usecase.model.FiltersInputValues;
import com.rcore.domain.commons.usecase.model.IdInputValues;
import com.rcore.domain.commons.usecase.model.SearchResultEntityOutputValues;
import com.rcore.domain.commons.usecase.model.SingleOutput;
import com.rcore.domain.commons.usecase.model.SingletonOptionalEntityOutputValues;
import com.rcore.domain.commons.usecase.model.VoidInputValues;

import java.util.Optional;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;
import org.springframework.stereotype.Component;

import ru.pelraro.lib.auth.integration.core.roleAccess.RoleAccessServiceFacade;
import ru.pelraro.lib.auth.integration.inner.roleAccess.mapper.RoleAccessResponseMapper;
import ru.pelraro.lib.auth.service.domain.roleAccess.entity.RoleAccessEntity;
import ru.pelraro.lib.auth.service.domain.roleAccess.port.filters.RoleAccessFilters;
import ru.pelraro.lib.auth.service.domain.roleAccess.usecase.CreateRoleAccessUseCase;
import ru.pelraro.lib.auth.service.domain.roleAccess.usecase.DeleteRoleAccessUseCase;
import ru.pelraro.lib.auth.service.domain.roleAccess.usecase.FindRoleAccessByIdUseCase;
import ru.pelraro.lib.auth.service.domain.roleAccess.usecase.FindRoleAccessesUseCase;
import ru.pelraro.lib.auth.service.domain.roleAccess.usecase.GenerateGodModAccessUseCase;
import ru.pelraro.lib.auth.service.domain.roleAccess.usecase.UpdateRoleAccessUseCase;
import ru.pelraro.lib.auth.service.facade.roleAccess.dto.requests.CreateRoleAccessRequest;
import ru.pelraro.lib.auth.service.facade.roleAccess.dto.requests.FindRoleAccessWithFiltersRequest;
import ru.pelraro.lib.auth.service.facade.roleAccess.dto.requests.UpdateRoleAccessRequest;
import ru.pelraro.lib.auth.service.facade.roleAccess.dto.responses.RoleAccessResponse;

/**
 * Registered as a Spring component; the Lombok-generated constructor injects every final field
 * below.
 */
@Component
@RequiredArgsConstructor
public class InnerRoleAccessServiceServiceFacade implements RoleAccessServiceFacade {
    /**
     * Used by every method that returns data, including each item of a search result.
     */
    private final RoleAccessResponseMapper roleAccessResponseMapper;

    private final GenerateGodModAccessUseCase generateGodModAccessUseCase;
    private final FindRoleAccessesUseCase findRoleAccessesUseCase;
    private final FindRoleAccessByIdUseCase findRoleAccessByIdUseCase;
    private final CreateRoleAccessUseCase createRoleAccessUseCase;
    private final UpdateRoleAccessUseCase updateRoleAccessUseCase;
    private final DeleteRoleAccessUseCase deleteRoleAccessUseCase;

    @Override
    public RoleAccessResponse generateGodMode() {
        // Takes no input, so an empty VoidInputValues is passed, and the created access is
        // unwrapped with getValue before mapping.
        final SingleOutput<RoleAccessEntity> result = generateGodModAccessUseCase.execute(new VoidInputValues());
        return roleAccessResponseMapper.map(result.getValue());
    }

    @Override
    public SearchResult<RoleAccessResponse> find(FindRoleAccessWithFiltersRequest command) {
        // The method filter is converted by name: a request constant named X becomes
        // RoleAccessEntity.Method constant X through Enum.valueOf, which throws
        // IllegalArgumentException if no constant has that name; a null method leaves the filter's
        // method null.
        final SearchResultEntityOutputValues<RoleAccessEntity> result = findRoleAccessesUseCase.execute(FiltersInputValues.of(RoleAccessFilters.builder()
            .limit(command.getLimit())
            .offset(command.getOffset())
            .query(command.getQuery())
            .sortName(command.getSortName())
            .sortDirection(command.getSortDirection())
            .method(Optional.ofNullable(command.getMethod())
                .map(m -> RoleAccessEntity.Method.valueOf(m.name()))
                .orElse(null))
            .deleted(command.getIsDeleted())
            .build()));

        // The total count is taken from the use case result, not from the mapped list, so it can
        // exceed the number of items returned on one page.
        return SearchResult.withItemsAndCount(result.getResult().getItems().stream()
            .map(roleAccessResponseMapper::map)
            .collect(Collectors.toList()), result.getResult().getCount()
        );
    }

    @Override
    public Optional<RoleAccessResponse> findById(String id) {
        // Optional.map runs the mapper only when the use case found an entity, and an unknown id
        // returns an empty Optional.
        final SingletonOptionalEntityOutputValues<RoleAccessEntity> result = findRoleAccessByIdUseCase.execute(IdInputValues.of(id));
        return result.getEntity().map(roleAccessResponseMapper::map);
    }

    @Override
    public RoleAccessResponse create(CreateRoleAccessRequest command) {
        // Uses the same name-based method conversion as find, so a null method is passed to the
        // use case as null rather than rejected here.
        final SingleOutput<RoleAccessEntity> result = createRoleAccessUseCase.execute(CreateRoleAccessUseCase.InputValues.builder()
            .requestPathPattern(command.getRequestPathPattern())
            .method(Optional.ofNullable(command.getMethod())
                .map(r -> RoleAccessEntity.Method.valueOf(r.name()))
                .orElse(null))
            .serviceName(command.getServiceName())
            .build());
        return roleAccessResponseMapper.map(result.getValue());
    }

    @Override
    public RoleAccessResponse update(String id, UpdateRoleAccessRequest command) {
        // The path id and the request body are combined into one input; the method conversion
        // matches create and find.
        final SingleOutput<RoleAccessEntity> result = updateRoleAccessUseCase.execute(UpdateRoleAccessUseCase.InputValues.builder()
            .id(id)
            .requestPathPattern(command.getRequestPathPattern())
            .method(Optional.ofNullable(command.getMethod())
                .map(r -> RoleAccessEntity.Method.valueOf(r.name()))
                .orElse(null))
            .serviceName(command.getServiceName())
            .build());

        return roleAccessResponseMapper.map(result.getValue());
    }

    @Override
    public void delete(String id) {
        // Nothing is returned, and any failure from the delete use case reaches the caller
        // unchanged.
        deleteRoleAccessUseCase.execute(IdInputValues.of(id));
    }

}
