/*
 * Triggers the repository's migration run and returns the migration record that run produces,
 * wrapped as use-case output. Like the init use case, it takes no input fields and holds only the
 * repository it was built with.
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
public class RunMigrationUseCase extends UseCase<RunMigrationUseCase.InputValues, SingletonEntityOutputValues<MigrationEntity>> {
    private final MigrationRepository migrationRepository;

    @Override
    public SingletonEntityOutputValues<MigrationEntity> execute(InputValues inputValues) {
        var migrationEntity = migrationRepository.getMigration();

        // The output is the entity returned by runMigration, not the one read just before it.
        migrationEntity = migrationRepository.runMigration();

        return SingletonEntityOutputValues.of(migrationEntity);
    }

    @Builder
    @AllArgsConstructor(staticName = "of")
    public static class InputValues implements UseCase.InputValues {
    }
}
