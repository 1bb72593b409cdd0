/*
 * Builds the migration use cases once in the constructor over a single MigrationRepository, and
 * every accessor call returns that same instance.
 */
package ru.pelraro.lib.auth.service.domain.migration.config;

import ru.pelraro.lib.auth.service.domain.migration.port.MigrationRepository;
import ru.pelraro.lib.auth.service.domain.migration.usecases.InitMigrationUseCase;
import ru.pelraro.lib.auth.service.domain.migration.usecases.RunMigrationUseCase;

public class MigrationConfig {

    private final InitMigrationUseCase initMigrationUseCase;
    private final RunMigrationUseCase runMigrationUseCase;

    public MigrationConfig(
            MigrationRepository migrationRepository
    ) {

        // Both use cases get the same repository instance, so they work against one store.
        this.initMigrationUseCase = new InitMigrationUseCase(migrationRepository);
        this.runMigrationUseCase = new RunMigrationUseCase(migrationRepository);
    }

    public InitMigrationUseCase initMigrationUseCase() {
        return initMigrationUseCase;
    }

    public RunMigrationUseCase runMigrationUseCase() {
        return runMigrationUseCase;
    }

}
