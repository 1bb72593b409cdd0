/*
 * Binds the generic delete use case to RoleRepository with String ids; all deletion logic lives in
 * that base class.
 */
package ru.pelraro.lib.auth.service.domain.role.usecases;

import com.rcore.domain.commons.usecase.AbstractDeleteUseCase;

import ru.pelraro.lib.auth.service.domain.role.port.RoleRepository;

public class DeleteRoleUseCase extends AbstractDeleteUseCase<String, RoleRepository> {
    public DeleteRoleUseCase(RoleRepository repository) {
        super(repository);
    }
}
