/*
 * Lists role accesses matching a RoleAccessFilters value through the generic filter-based base use
 * case, which receives the repository.
 */
package ru.pelraro.lib.auth.service.domain.roleAccess.usecase;

import com.rcore.domain.commons.usecase.AbstractFindWithFiltersUseCase;

import ru.pelraro.lib.auth.service.domain.roleAccess.entity.RoleAccessEntity;
import ru.pelraro.lib.auth.service.domain.roleAccess.port.RoleAccessRepository;
import ru.pelraro.lib.auth.service.domain.roleAccess.port.filters.RoleAccessFilters;

public class FindRoleAccessesUseCase extends AbstractFindWithFiltersUseCase<RoleAccessEntity, RoleAccessFilters, RoleAccessRepository> {
    public FindRoleAccessesUseCase(RoleAccessRepository repository) {
        // The repository is handed straight to the base, and this class adds no query logic of its
        // own.
        super(repository);
    }
}
