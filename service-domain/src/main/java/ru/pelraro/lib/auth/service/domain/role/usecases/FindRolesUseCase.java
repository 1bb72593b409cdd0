/*
 * Binds the generic filtered search to RoleRepository, so roles are queried with RoleFilters,
 * which add registration-allowed and access-id criteria to the delete filter; no logic is added
 * here.
 */
package ru.pelraro.lib.auth.service.domain.role.usecases;

import com.rcore.domain.commons.usecase.AbstractFindWithFiltersUseCase;

import ru.pelraro.lib.auth.service.domain.role.entity.RoleEntity;
import ru.pelraro.lib.auth.service.domain.role.port.RoleRepository;
import ru.pelraro.lib.auth.service.domain.role.port.filters.RoleFilters;

public class FindRolesUseCase extends AbstractFindWithFiltersUseCase<RoleEntity, RoleFilters, RoleRepository> {
    public FindRolesUseCase(RoleRepository repository) {
        super(repository);
    }
}
