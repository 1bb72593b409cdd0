/*
 * Exposes role operations to callers of the integration layer by handing each call to one domain
 * use case and turning the returned RoleEntity values into RoleResponse objects. Each public
 * method follows the same path: copy the request fields into the use case's input object, run the
 * use case, then pass the entity or entities through the shared mapper. The class holds no state
 * beyond its injected use cases and mapper, so its methods need no particular call order.
 */
package ru.pelraro.lib.auth.integration.inner.role;

import com.rcore.domain.commons.port.dto.SearchResult;
import com.rcore.domain.commons.usecase.model.FiltersInputValues;
import com.rcore.domain.commons.usecase.model.IdInputValues;
import com.rcore.domain.commons.usecase.model.SearchResultEntityOutputValues;
import com.rcore.domain.commons.usecase.model.SingleOutput;
import com.rcore.domain.commons.usecase.model.SingletonEntityOutputValues;
import com.rcore.domain.commons.usecase.model.SingletonOptionalEntityOutputValues;
import com.rcore.domain.commons.usecase.model.VoidInputValues;

import java.util.Optional;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;
import org.springframework.stereotype.Component;

import ru.pelraro.lib.auth.integration.core.role.RoleServiceFacade;
import ru.pelraro.lib.auth.integration.inner.role.mapper.RoleResponseMapper;
import ru.pelraro.lib.auth.service.domain.role.entity.RoleEntity;
import ru.pelraro.lib.auth.service.domain.role.port.filters.RoleFilters;
import ru.pelraro.lib.auth.service.domain.role.usecases.CreateRoleUseCase;
import ru.pelraro.lib.auth.service.domain.role.usecases.DeleteRoleUseCase;
import ru.pelraro.lib.auth.service.domain.role.usecases.FindRoleByCodeUseCase;
import ru.pelraro.lib.auth.service.domain.role.usecases.FindRoleByIdUseCase;
import ru.pelraro.lib.auth.service.domain.role.usecases.FindRolesUseCase;
import ru.pelraro.lib.auth.service.domain.role.usecases.GenerateDefaultRoleUseCase;
import ru.pelraro.lib.auth.service.domain.role.usecases.GenerateManagerRoleUseCase;
import ru.pelraro.lib.auth.service.domain.role.usecases.UpdateRoleUseCase;
import ru.pelraro.lib.auth.service.facade.role.dto.requests.CreateRoleRequest;
import ru.pelraro.lib.auth.service.facade.role.dto.requests.SearchRoleWithFiltersRequest;
import ru.pelraro.lib.auth.service.facade.role.dto.requests.UpdateRoleRequest;
import ru.pelraro.lib.auth.service.facade.role.dto.responses.RoleResponse;

/**
 * Registered as a Spring component, so all dependencies arrive through the Lombok-generated
 * constructor for the final fields and cannot be replaced afterwards.
 */
@Component
@RequiredArgsConstructor
public class InnerRoleServiceFacade implements RoleServiceFacade {
    /**
     * Shared by every read and write method to turn a RoleEntity into a RoleResponse, including
     * each item of a search result.
     */
    private final RoleResponseMapper roleResponseMapper;

    private final GenerateDefaultRoleUseCase generateDefaultRoleUseCase;
    private final GenerateManagerRoleUseCase generateManagerRoleUseCase;
    private final FindRolesUseCase findRolesUseCase;
    private final FindRoleByIdUseCase findRoleByIdUseCase;
    private final FindRoleByCodeUseCase findRoleByCodeUseCase;
    private final CreateRoleUseCase createRoleUseCase;
    private final UpdateRoleUseCase updateRoleUseCase;
    private final DeleteRoleUseCase deleteRoleUseCase;

    @Override
    public RoleResponse generateDefaultRole() {
        // The use case takes no input, so an empty VoidInputValues is passed; the entity is read
        // from the SingleOutput wrapper with getValue.
        final SingleOutput<RoleEntity> result = generateDefaultRoleUseCase.execute(new VoidInputValues());
        return roleResponseMapper.map(result.getValue());
    }

    @Override
    public RoleResponse generateManagerRole() {
        // Same path as generateDefaultRole, written as one expression: run the use case, unwrap
        // with getValue, then map.
        return roleResponseMapper.map(generateManagerRoleUseCase.execute(new VoidInputValues()).getValue());
    }

    @Override
    public SearchResult<RoleResponse> find(SearchRoleWithFiltersRequest request) {
        // Each request field is copied into RoleFilters one to one, except that the request's
        // isDeleted feeds the filter's deleted field; values are passed through unchanged,
        // including nulls.
        final SearchResultEntityOutputValues<RoleEntity> result = findRolesUseCase.execute(FiltersInputValues.of(RoleFilters.builder()
            .sortName(request.getSortName())
            .sortDirection(request.getSortDirection())
            .query(request.getQuery())
            .offset(request.getOffset())
            .limit(request.getLimit())
            .accessIds(request.getAccessIds())
            .isRegistrationAllowed(request.getIsRegistrationAllowed())
            .deleted(request.getIsDeleted())
            .build()));

        // The count comes from the use case result, not from the size of the mapped list, so with
        // a limit of 10 a page can hold 10 items while the count reports the full number of
        // matches.
        return SearchResult.withItemsAndCount(result.getResult().getItems().stream()
            .map(roleResponseMapper::map)
            .collect(Collectors.toList()),
            result.getResult().getCount());
    }

    @Override
    public Optional<RoleResponse> findById(String id) {
        // A missing role gives an empty Optional, and Optional.map keeps it empty, so the mapper
        // runs only when an entity was found.
        final SingletonOptionalEntityOutputValues<RoleEntity> result = findRoleByIdUseCase.execute(IdInputValues.of(id));
        return result.getEntity().map(roleResponseMapper::map);
    }

    public Optional<RoleResponse> findByCode(String code) {
        // Same lookup pattern as findById, but the code is wrapped in the use case's own
        // InputValues type instead of IdInputValues.
        final SingletonOptionalEntityOutputValues<RoleEntity> result = findRoleByCodeUseCase.execute(FindRoleByCodeUseCase.InputValues.of(code));

        return result.getEntity().map(roleResponseMapper::map);
    }

    @Override
    public RoleResponse create(CreateRoleRequest request) {
        // A null registration flag in the request becomes false, so a request with no flag creates
        // a role that does not allow registration, while an explicit true is kept.
        final SingletonEntityOutputValues<RoleEntity> result = createRoleUseCase.execute(
            CreateRoleUseCase.InputValues.builder()
                .code(request.getCode())
                .name(request.getName())
                .accessIds(request.getAccessIds())
                .isRegistrationAllowed(Optional.ofNullable(request.getIsRegistrationAllowed()).orElse(false))
                .build()
        );

        return roleResponseMapper.map(result.getEntity());
    }

    @Override
    public RoleResponse update(String id, UpdateRoleRequest request) {
        // The flag is defaulted the same way here, so an update request that omits
        // isRegistrationAllowed passes false to the use case, not null.
        final SingletonEntityOutputValues<RoleEntity> result = updateRoleUseCase.execute(
            UpdateRoleUseCase.InputValues.builder()
                .id(id)
                .code(request.getCode())
                .name(request.getName())
                .accessIds(request.getAccessIds())
                .isRegistrationAllowed(Optional.ofNullable(request.getIsRegistrationAllowed()).orElse(false))
                .build()
        );

        return roleResponseMapper.map(result.getEntity());
    }

    @Override
    public void delete(String id) {
        // The use case result is discarded, so callers learn of a failure only through whatever
        // the use case throws.
        deleteRoleUseCase.execute(IdInputValues.of(id));
    }
}
