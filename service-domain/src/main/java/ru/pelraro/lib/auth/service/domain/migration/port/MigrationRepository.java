/*
 * Storage port for migrations: it offers CRUD over MigrationEntity keyed by a String ID and
 * searched with MigrationFilters, plus two migration calls that each return a MigrationEntity and
 * take no arguments.
 */
package ru.pelraro.lib.auth.service.domain.migration.port;

import com.rcore.domain.commons.port.CRUDRepository;

import ru.pelraro.lib.auth.service.domain.migration.entity.MigrationEntity;
import ru.pelraro.lib.auth.service.domain.migration.port.filters.MigrationFilters;

public interface MigrationRepository extends CRUDRepository<
        String,
        MigrationEntity,
        MigrationFilters
        > {

    MigrationEntity getMigration();

    MigrationEntity runMigration();

}
