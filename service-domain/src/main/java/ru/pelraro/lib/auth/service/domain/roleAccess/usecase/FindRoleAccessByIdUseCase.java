/*
 * Finds one role access by its String id; the generic base does all the lookup, using the
 * repository passed in here.
 */
package ru.pelraro.lib.auth.service.domain.roleAccess.usecase;

import com.rcore.domain.commons.usecase.AbstractFindByIdUseCase;

import ru.pelraro.lib.auth.service.domain.roleAccess.entity.RoleAccessEntity;
import ru.pelraro.lib.auth.service.domain.roleAccess.port.RoleAccessRepository;

public class FindRoleAccessByIdUseCase extends AbstractFindByIdUseCase<String, RoleAccessEntity, RoleAccessRepository> {
    public FindRoleAccessByIdUseCase(RoleAccessRepository repository) {
        super(repository);
    }
}
