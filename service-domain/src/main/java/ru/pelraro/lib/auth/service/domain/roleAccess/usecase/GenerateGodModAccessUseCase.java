/*
 * Returns the stored god-mode role access, or creates one when the repository finds none. A new
 * entry gets its id from the generator and is saved before it is returned. The use case takes no
 * input values.
 */
package ru.pelraro.lib.auth.service.domain.roleAccess.usecase;

import com.rcore.domain.commons.usecase.UseCase;
import com.rcore.domain.commons.usecase.model.SingleOutput;
import com.rcore.domain.commons.usecase.model.VoidInputValues;

import ru.pelraro.lib.auth.service.domain.roleAccess.entity.RoleAccessEntity;
import ru.pelraro.lib.auth.service.domain.roleAccess.port.RoleAccessIdGenerator;
import ru.pelraro.lib.auth.service.domain.roleAccess.port.RoleAccessRepository;

public class GenerateGodModAccessUseCase extends UseCase<VoidInputValues, SingleOutput<RoleAccessEntity>> {

    private final RoleAccessRepository repository;
    private final RoleAccessIdGenerator<?> idGenerator;

    @Override
    public SingleOutput<RoleAccessEntity> execute(VoidInputValues voidInputValues) {
        return SingleOutput.of(
            repository.findGodModeAccess().orElseGet(() -> {
                RoleAccessEntity access = RoleAccessEntity.createGodMode();
                // The id is set before save, so the stored record and the returned entity carry
                // the same id.
                access.setId(idGenerator.generate());
                repository.save(access);
                return access;
            })
        );
    }

    public GenerateGodModAccessUseCase(RoleAccessRepository repository, RoleAccessIdGenerator<?> idGenerator) {
        this.repository = repository;
        this.idGenerator = idGenerator;
    }
}
