// Stand-in for the outside library com.rcore.database.mongo: only the members this project calls.
package com.rcore.database.mongo.commons.query;

import com.rcore.domain.commons.port.dto.SearchFilters;

import org.springframework.data.domain.Sort;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.util.StringUtils;

/**
 * A search query: the subclass's criteria plus the paging and sorting of the search filters.
 */
public abstract class AbstractExampleQuery implements ExampleQuery {

    protected final SearchFilters searchFilters;

    protected AbstractExampleQuery(SearchFilters searchFilters) {
        this.searchFilters = searchFilters;
    }

    @Override
    public Query getQuery() {
        Query query = new Query(getCriteria());
        if (searchFilters.getOffset() != null) {
            query.skip(searchFilters.getOffset());
        }
        if (searchFilters.getLimit() != null) {
            query.limit(searchFilters.getLimit().intValue());
        }
        if (StringUtils.hasText(searchFilters.getSortName())) {
            Sort.Direction direction = searchFilters.getSortDirection() == SearchFilters.SortDirection.ASC
                    ? Sort.Direction.ASC
                    : Sort.Direction.DESC;
            query.with(Sort.by(direction, searchFilters.getSortName()));
        }
        return query;
    }
}
