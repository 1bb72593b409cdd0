/*
 * Wraps SearchFilters in an example query that adds no criterion of its own. The filters are
 * handed to AbstractExampleQuery.
 */
package ru.pelraro.lib.auth.service.infrastructure.database.mongo.credential.query;

import com.rcore.database.mongo.commons.query.AbstractExampleQuery;
import com.rcore.domain.commons.port.dto.SearchFilters;

import org.springframework.data.mongodb.core.query.Criteria;

public class FindWithFiltersQuery extends AbstractExampleQuery {
    public FindWithFiltersQuery(SearchFilters request) {
        super(request);
    }

    @Override
    public Criteria getCriteria() {
        // An empty Criteria restricts nothing, so unlike the lookup queries this one adds no
        // not-deleted condition.
        return new Criteria();
    }
}
