/*
 * Returns the role with code "MANAGER_ROLE", creating it on first use with the name "Manager
 * role", registration disallowed and the god-mode access. Unlike the default-role flow, an
 * existing role is returned as it is, even if it has no accesses.
 */
package ru.pelraro.lib.auth.service.domain.role.usecases;

import com.rcore.domain.commons.usecase.UseCase;
import com.rcore.domain.commons.usecase.model.SingleOutput;
import com.rcore.domain.commons.usecase.model.VoidInputValues;

import java.util.List;

import lombok.RequiredArgsConstructor;
import ru.pelraro.lib.auth.service.domain.role.entity.RoleEntity;
import ru.pelraro.lib.auth.service.domain.roleAccess.usecase.GenerateGodModAccessUseCase;

@RequiredArgsConstructor
public class GenerateManagerRoleUseCase extends UseCase<VoidInputValues, SingleOutput<RoleEntity>> {
    private final FindRoleByCodeUseCase findRoleByCodeUseCase;
    private final CreateRoleUseCase createRoleUseCase;
    private final GenerateGodModAccessUseCase generateGodModAccessUseCase;

    @Override
    public SingleOutput<RoleEntity> execute(VoidInputValues voidInputValues) {
        // The lambda defers both role creation and god-mode access generation to the case where no
        // role has this code.
        return SingleOutput.of(findRoleByCodeUseCase.execute(FindRoleByCodeUseCase.InputValues.of("MANAGER_ROLE")).getEntity()
                .orElseGet(() -> createRoleUseCase.execute(CreateRoleUseCase.InputValues.builder()
                        .name("Manager role")
                        .code("MANAGER_ROLE")
                        .isRegistrationAllowed(false)
                        .accessIds(List.of(generateGodModAccessUseCase.execute(new VoidInputValues()).getValue().getId()))
                        .build()).getEntity()));
    }

}
