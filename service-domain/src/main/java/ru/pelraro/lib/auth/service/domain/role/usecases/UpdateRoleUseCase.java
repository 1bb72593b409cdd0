/*
 * Overwrites a stored role with the values in its input and saves it. It loads the role by id,
 * resolves the given access ids to access entities, sets every field from the input and saves
 * through the role repository. Its input extends the create input with the id of the role to
 * change.
 */
package ru.pelraro.lib.auth.service.domain.role.usecases;

import com.rcore.domain.commons.usecase.AbstractUpdateUseCase;
import com.rcore.domain.commons.usecase.model.SingletonEntityOutputValues;
import com.rcore.domain.commons.validators.ValidationDomain;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.experimental.SuperBuilder;
import ru.pelraro.lib.auth.service.domain.role.entity.RoleEntity;
import ru.pelraro.lib.auth.service.domain.role.exception.RoleNotFoundException;
import ru.pelraro.lib.auth.service.domain.role.port.RoleRepository;
import ru.pelraro.lib.auth.service.domain.roleAccess.entity.RoleAccessEntity;
import ru.pelraro.lib.auth.service.domain.roleAccess.port.RoleAccessRepository;

public class UpdateRoleUseCase extends AbstractUpdateUseCase<RoleEntity, RoleRepository, UpdateRoleUseCase.InputValues> {
    private final RoleAccessRepository roleAccessRepository;

    public UpdateRoleUseCase(RoleRepository repository, RoleAccessRepository roleAccessRepository) {
        super(repository);
        this.roleAccessRepository = roleAccessRepository;
    }

    @Override
    public SingletonEntityOutputValues<RoleEntity> execute(InputValues inputValues) {
        // An unknown id throws RoleNotFoundException before anything is changed or saved.
        RoleEntity role = repository.findById(inputValues.getId()).orElseThrow(RoleNotFoundException::new);

        // With null accessIds the role's accesses are set to null rather than kept, so callers
        // that want to keep them must send their ids.
        List<RoleAccessEntity> accesses = null;
        if (inputValues.getAccessIds() != null) {
            // Ids with no stored access are dropped, so ids [a, x] with only a stored give a
            // one-element list.
            accesses = inputValues.getAccessIds().stream().map(roleAccessRepository::findById)
                    .filter(Optional::isPresent).map(Optional::get).collect(Collectors.toList());
        }

        // Code, name and flag come straight from the input, so a null name in the input leaves the
        // role with a null name.
        role.setCode(inputValues.getCode());
        role.setName(inputValues.getName());
        role.setAccesses(accesses);
        role.setRegistrationAllowed(inputValues.isRegistrationAllowed());
        return SingletonEntityOutputValues.of(repository.save(role));
    }

    @Data
    @SuperBuilder
    @EqualsAndHashCode(callSuper = false)
    @NoArgsConstructor
    @ValidationDomain(domainName = "ROLE")
    public static class InputValues extends CreateRoleUseCase.InputValues {
        /**
         * Picks the role to update; every other field is inherited from the create input.
         */
        private String id;

        public InputValues(String id) {
            this.id = id;
        }
    }
}
