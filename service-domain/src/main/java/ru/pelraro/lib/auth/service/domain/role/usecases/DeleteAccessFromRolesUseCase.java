/*
 * Removes one role access from roles by handing its id to RoleRepository.deleteRoleAccessFromRole,
 * then returns an empty VoidOutputValues. RoleAccessDeletedHandler runs it after an access is
 * deleted.
 */
package ru.pelraro.lib.auth.service.domain.role.usecases;

import com.rcore.domain.commons.usecase.UseCase;
import com.rcore.domain.commons.usecase.model.VoidOutputValues;

import lombok.AccessLevel;
import lombok.Data;
import lombok.RequiredArgsConstructor;
import ru.pelraro.lib.auth.service.domain.role.port.RoleRepository;

public class DeleteAccessFromRolesUseCase extends UseCase<DeleteAccessFromRolesUseCase.InputValues, VoidOutputValues> {

    private final RoleRepository roleRepository;

    @Override
    public VoidOutputValues execute(InputValues inputValues) {
        this.roleRepository.deleteRoleAccessFromRole(inputValues.getAccessId());

        return new VoidOutputValues();
    }

    public DeleteAccessFromRolesUseCase(RoleRepository roleRepository) {
        this.roleRepository = roleRepository;
    }

    /**
     * Built through the static factory of(accessId); the field is final, so an instance carries
     * one id for its whole lifetime.
     */
    @Data
    @RequiredArgsConstructor(access = AccessLevel.PUBLIC, staticName = "of")
    public static final class InputValues implements UseCase.InputValues {
        private final String accessId;
    }
}
