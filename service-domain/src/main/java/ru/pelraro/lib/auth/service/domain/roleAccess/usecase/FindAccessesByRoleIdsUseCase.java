/*
 * Looks up all role accesses that belong to a list of role ids and returns them wrapped in a
 * single output.
 */
package ru.pelraro.lib.auth.service.domain.roleAccess.usecase;

import com.rcore.domain.commons.usecase.UseCase;
import com.rcore.domain.commons.usecase.model.SingleInput;
import com.rcore.domain.commons.usecase.model.SingleOutput;

import java.util.List;

import ru.pelraro.lib.auth.service.domain.roleAccess.entity.RoleAccessEntity;
import ru.pelraro.lib.auth.service.domain.roleAccess.port.RoleAccessRepository;

public class FindAccessesByRoleIdsUseCase extends UseCase<SingleInput<List<String>>, SingleOutput<List<RoleAccessEntity>>> {

    private final RoleAccessRepository repository;

    public FindAccessesByRoleIdsUseCase(RoleAccessRepository repository) {
        this.repository = repository;
    }

    @Override
    public SingleOutput<List<RoleAccessEntity>> execute(SingleInput<List<String>> input) {
        // The id list goes to the repository unchanged, and the result is wrapped as it comes
        // back, so empty or null input is handled by the repository.
        return SingleOutput.of(
                repository.findAccessesByRoles(input.getValue())
        );
    }
}
