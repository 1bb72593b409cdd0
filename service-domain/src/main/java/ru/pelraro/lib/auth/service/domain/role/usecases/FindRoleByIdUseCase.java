/*
 * Binds the generic find-by-id use case to RoleRepository, String ids and RoleEntity; it adds no
 * logic of its own beyond the constructor.
 */
package ru.pelraro.lib.auth.service.domain.role.usecases;

import com.rcore.domain.commons.usecase.AbstractFindByIdUseCase;

import ru.pelraro.lib.auth.service.domain.role.entity.RoleEntity;
import ru.pelraro.lib.auth.service.domain.role.port.RoleRepository;

public class FindRoleByIdUseCase extends AbstractFindByIdUseCase<String, RoleEntity, RoleRepository> {
    public FindRoleByIdUseCase(RoleRepository repository) {
        super(repository);
    }
}
