/*
 * Builds the search query for MongoMigrationRepository.find. The filters are passed to
 * AbstractExampleQuery, and getCriteria returns an empty Criteria, so this class adds no field
 * conditions of its own.
 */
package ru.pelraro.lib.auth.service.infrastructure.database.mongo.migration.query;

import com.rcore.database.mongo.commons.query.AbstractExampleQuery;

import org.springframework.data.mongodb.core.query.Criteria;

import ru.pelraro.lib.auth.service.domain.migration.port.filters.MigrationFilters;

public class FindWithFiltersQuery extends AbstractExampleQuery {

    private final MigrationFilters migrationFilters;

    public FindWithFiltersQuery(MigrationFilters migrationFilters) {
        super(migrationFilters);
        this.migrationFilters = migrationFilters;
    }

    @Override
    public Criteria getCriteria() {
        return new Criteria();
    }

}
