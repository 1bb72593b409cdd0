/*
 * Creates and saves a new role access from a service name, a method and a path pattern. The id
 * comes from the injected generator before the entity is saved, and the same instance is returned
 * to the caller. The path pattern is stored as given and becomes a regular expression only when
 * checkPath runs during an access check.
 */
package ru.pelraro.lib.auth.service.domain.roleAccess.usecase;

import com.rcore.domain.commons.usecase.UseCase;
import com.rcore.domain.commons.usecase.model.SingleOutput;
import com.rcore.domain.commons.validators.ValidationDomain;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.FieldDefaults;
import ru.pelraro.lib.auth.service.domain.roleAccess.entity.RoleAccessEntity;
import ru.pelraro.lib.auth.service.domain.roleAccess.port.RoleAccessIdGenerator;
import ru.pelraro.lib.auth.service.domain.roleAccess.port.RoleAccessRepository;

public class CreateRoleAccessUseCase
        extends UseCase<CreateRoleAccessUseCase.InputValues, SingleOutput<RoleAccessEntity>> {

    private final RoleAccessIdGenerator<?> idGenerator;
    private final RoleAccessRepository repository;

    public CreateRoleAccessUseCase(RoleAccessIdGenerator<?> idGenerator, RoleAccessRepository repository) {
        this.idGenerator = idGenerator;
        this.repository = repository;
    }

    @Override
    public SingleOutput<RoleAccessEntity> execute(CreateRoleAccessUseCase.InputValues inputValues) {
        RoleAccessEntity access = new RoleAccessEntity();
        // The id has to be set before save, because the entity is saved with whatever id it
        // carries.
        access.setId(idGenerator.generate());
        access.setServiceName(inputValues.getServiceName());
        access.setMethod(inputValues.getMethod());
        access.setRequestPathPattern(inputValues.getRequestPathPattern());
        // The value that save returns is not used; the caller receives the locally built object.
        repository.save(access);
        return SingleOutput.of(access);
    }

    @Data
    @Builder
    @FieldDefaults(level = AccessLevel.PRIVATE)
    @AllArgsConstructor(access = AccessLevel.PUBLIC)
    @NoArgsConstructor(access = AccessLevel.PUBLIC)
    @ValidationDomain(domainName = "ROLE_ACCESS")
    public static class InputValues implements UseCase.InputValues {

        @NotBlank
        String serviceName;

        @NotNull
        RoleAccessEntity.Method method;

        @NotBlank
        String  requestPathPattern;
    }
}
