/*
 * Creates a role after checking that its code is free: if a role is already found by that code, it
 * throws RoleAlreadyExistException before anything else is read or written. Access ids are
 * resolved one by one through the role access repository, and the role is saved with a freshly
 * generated id. The caller receives the entity returned by the repository's save.
 */
package ru.pelraro.lib.auth.service.domain.role.usecases;

import com.rcore.domain.commons.usecase.AbstractCreateUseCase;
import com.rcore.domain.commons.usecase.UseCase;
import com.rcore.domain.commons.usecase.model.SingletonEntityOutputValues;
import com.rcore.domain.commons.validators.ValidationDomain;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.validation.constraints.NotBlank;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.SuperBuilder;
import ru.pelraro.lib.auth.service.domain.role.entity.RoleEntity;
import ru.pelraro.lib.auth.service.domain.role.exception.RoleAlreadyExistException;
import ru.pelraro.lib.auth.service.domain.role.port.RoleIdGenerator;
import ru.pelraro.lib.auth.service.domain.role.port.RoleRepository;
import ru.pelraro.lib.auth.service.domain.roleAccess.entity.RoleAccessEntity;
import ru.pelraro.lib.auth.service.domain.roleAccess.port.RoleAccessRepository;

public class CreateRoleUseCase extends AbstractCreateUseCase<RoleEntity, RoleIdGenerator<?>, RoleRepository, CreateRoleUseCase.InputValues> {

    private final RoleAccessRepository roleAccessRepository;

    public CreateRoleUseCase(RoleRepository repository, RoleIdGenerator idGenerator, RoleAccessRepository roleAccessRepository) {
        super(repository, idGenerator);
        this.roleAccessRepository = roleAccessRepository;
    }

    @Override
    public SingletonEntityOutputValues<RoleEntity> execute(InputValues inputValues) {
        if (repository.findByCode(inputValues.getCode()).isPresent())
            throw new RoleAlreadyExistException();

        // Unknown access ids are skipped
        List<RoleAccessEntity> accesses = null;
        // When accessIds is null the lookup is skipped and the role is saved with null accesses,
        // not an empty list, while an empty list yields an empty list. Duplicate ids are not
        // removed, so ["a","a"] with access a present gives a twice; ["a","b"] with only a present
        // gives [a].
        if (inputValues.getAccessIds() != null) {
            accesses = inputValues.getAccessIds().stream()
                    .map(roleAccessRepository::findById)
                    .filter(Optional::isPresent)
                    .map(Optional::get)
                    .collect(Collectors.toList());
        }

        var roleEntity = new RoleEntity();
        roleEntity.setId(idGenerator.generate());
        roleEntity.setCode(inputValues.getCode());
        roleEntity.setName(inputValues.getName());
        roleEntity.setAccesses(accesses);
        roleEntity.setRegistrationAllowed(inputValues.isRegistrationAllowed());
        // Wraps the value returned by save rather than roleEntity itself.
        return SingletonEntityOutputValues.of(repository.save(roleEntity));
    }

    @ValidationDomain(domainName = "ROLE")
    @Data
    @SuperBuilder
    @NoArgsConstructor
    @AllArgsConstructor
    public static class InputValues implements UseCase.InputValues {
        private String name;

        @NotBlank
        private String code;

        private List<String> accessIds;

        /**
         * Primitive, so it is false whenever the builder or the no-args constructor leaves it
         * unset.
         */
        private boolean isRegistrationAllowed;
    }
}
