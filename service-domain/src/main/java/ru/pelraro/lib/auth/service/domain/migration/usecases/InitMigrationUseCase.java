/*
 * Reads the single migration record from the repository and wraps it as use-case output, without
 * running anything. The input type carries no fields, so every call behaves the same and the
 * result depends only on the repository state.
 */
package ru.pelraro.lib.auth.service.domain.migration.usecases;

import com.rcore.domain.commons.usecase.UseCase;
import com.rcore.domain.commons.usecase.model.SingletonEntityOutputValues;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.RequiredArgsConstructor;
import ru.pelraro.lib.auth.service.domain.migration.entity.MigrationEntity;
import ru.pelraro.lib.auth.service.domain.migration.port.MigrationRepository;

@RequiredArgsConstructor
public class InitMigrationUseCase extends UseCase<InitMigrationUseCase.InputValues, SingletonEntityOutputValues<MigrationEntity>> {

    private final MigrationRepository migrationRepository;

    @Override
    public SingletonEntityOutputValues<MigrationEntity> execute(InputValues inputValues) {
        return SingletonEntityOutputValues.of(migrationRepository.getMigration());
    }

    /**
     * Empty input, built with builder() or with of() and no arguments.
     */
    @Builder
    @AllArgsConstructor(staticName = "of")
    public static class InputValues implements UseCase.InputValues {
    }
}
