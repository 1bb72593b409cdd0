/*
 * Replaces the editable fields of an existing role access. The entity is loaded by id and
 * RoleAccessNotFoundException is thrown when it is absent. Its service name, method, path pattern
 * and deleted flag are then overwritten, and the entity is saved and returned. InputValues carries
 * the request, with bean-validation constraints grouped under the ROLE_ACCESS domain.
 */
package ru.pelraro.lib.auth.service.domain.roleAccess.usecase;

import com.rcore.domain.commons.usecase.UseCase;
import com.rcore.domain.commons.usecase.model.SingleOutput;
import com.rcore.domain.commons.validators.ValidationDomain;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import ru.pelraro.lib.auth.service.domain.roleAccess.entity.RoleAccessEntity;
import ru.pelraro.lib.auth.service.domain.roleAccess.exception.RoleAccessNotFoundException;
import ru.pelraro.lib.auth.service.domain.roleAccess.port.RoleAccessRepository;

public class UpdateRoleAccessUseCase extends UseCase<UpdateRoleAccessUseCase.InputValues, SingleOutput<RoleAccessEntity>> {

    private final RoleAccessRepository repository;

    @Override
    public SingleOutput<RoleAccessEntity> execute(InputValues inputValues) {
        RoleAccessEntity access = repository.findById(inputValues.getId())
                .orElseThrow(RoleAccessNotFoundException::new);

        access.setServiceName(inputValues.getServiceName());
        access.setMethod(inputValues.getMethod());
        access.setRequestPathPattern(inputValues.getRequestPathPattern());
        // All four fields are overwritten, not merged, so a caller must send the current values
        // for anything it means to keep.
        access.setDeleted(inputValues.isDeleted());

        repository.save(access);

        return SingleOutput.of(access);
    }

    public UpdateRoleAccessUseCase(RoleAccessRepository repository) {
        this.repository = repository;
    }

    @ValidationDomain(domainName = "ROLE_ACCESS")
    @Data
    @Builder
    @AllArgsConstructor
    @NoArgsConstructor
    public static class InputValues implements UseCase.InputValues {
        @NotNull private String id;
        @NotBlank private String serviceName;
        @NotNull private RoleAccessEntity.Method method;
        @NotBlank private String requestPathPattern;
        /**
         * As a primitive, this flag is false when unset, so an update that omits it marks the
         * access as not deleted.
         */
        private boolean isDeleted;
    }
}
