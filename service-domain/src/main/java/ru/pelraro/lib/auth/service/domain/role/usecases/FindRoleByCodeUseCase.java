package ru.pelraro.lib.auth.service.domain.role.usecases;

import com.rcore.commons.utils.StringUtils;
import com.rcore.domain.commons.usecase.UseCase;
import com.rcore.domain.commons.usecase.model.SingletonOptionalEntityOutputValues;

import java.util.Optional;

import lombok.Value;
import ru.pelraro.lib.auth.service.domain.role.entity.RoleEntity;
import ru.pelraro.lib.auth.service.domain.role.port.RoleRepository;

/**
 * Looks up a role by its code; the result is empty when no role has it.
 */
public class FindRoleByCodeUseCase extends UseCase<FindRoleByCodeUseCase.InputValues, SingletonOptionalEntityOutputValues<RoleEntity>> {
    private final RoleRepository roleRepository;

    public FindRoleByCodeUseCase(RoleRepository roleRepository) {
        this.roleRepository = roleRepository;
    }

    @Override
    public SingletonOptionalEntityOutputValues<RoleEntity> execute(InputValues inputValues) {
        // A blank code cannot name a role, so the repository is not asked.
        if (!StringUtils.hasText(inputValues.getCode()))
            return SingletonOptionalEntityOutputValues.of(Optional.empty());
        return SingletonOptionalEntityOutputValues.of(roleRepository.findByCode(inputValues.getCode()));
    }

    @Value(staticConstructor = "of")
    public static class InputValues implements UseCase.InputValues {
        String code;
    }
}
