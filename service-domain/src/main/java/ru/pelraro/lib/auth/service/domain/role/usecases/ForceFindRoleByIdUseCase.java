/*
 * Binds the force find-by-id base from the ru.pelraro.abe use case package to RoleRepository,
 * String ids and RoleEntity, only passing the repository through.
 */
package ru.pelraro.lib.auth.service.domain.role.usecases;

import ru.pelraro.abe.domain.usecase.AbstractForceFindByIdUseCase;
import ru.pelraro.lib.auth.service.domain.role.entity.RoleEntity;
import ru.pelraro.lib.auth.service.domain.role.port.RoleRepository;

public class ForceFindRoleByIdUseCase extends AbstractForceFindByIdUseCase<String, RoleEntity, RoleRepository> {
    public ForceFindRoleByIdUseCase(RoleRepository repository) {
        super(repository);
    }
}
