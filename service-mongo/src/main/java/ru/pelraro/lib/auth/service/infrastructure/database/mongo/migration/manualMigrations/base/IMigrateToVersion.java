/*
 * Contract for one manual migration step: the version number it produces, a check that it applies
 * to the stored migration record, and the method that runs it and returns the updated record.
 */
package ru.pelraro.lib.auth.service.infrastructure.database.mongo.migration.manualMigrations.base;

import ru.pelraro.lib.auth.service.domain.migration.entity.MigrationEntity;

public interface IMigrateToVersion {
    Integer getVersion();
    Boolean checkAvailable(MigrationEntity migration);
    MigrationEntity checkAndRunMigration(MigrationEntity migration);
}
