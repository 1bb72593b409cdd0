/*
 * Builds the Mongo Criteria for role access searches from RoleAccessFilters, which are kept as a
 * field and read afresh on every getCriteria call.
 */
package ru.pelraro.lib.auth.service.infrastructure.database.mongo.roleAccess.query;

import com.rcore.database.mongo.commons.query.AbstractExampleQuery;
import com.rcore.database.mongo.commons.utils.MongoQueryUtils;

import io.pelraro.common.mongo.util.IsDeletedCriteria;

import java.util.ArrayList;
import java.util.List;

import org.springframework.data.mongodb.core.query.Criteria;

import ru.pelraro.lib.auth.service.domain.roleAccess.port.filters.RoleAccessFilters;

import static com.rcore.commons.utils.StringUtils.hasText;
import static org.springframework.data.mongodb.core.query.Criteria.where;

/**
 * ANDs the role access filters that are set; the text query is looked for in the service name and
 * the path pattern.
 */
public class FindWithFiltersQuery extends AbstractExampleQuery {

    private final RoleAccessFilters filters;

    public FindWithFiltersQuery(RoleAccessFilters filters) {
        super(filters);
        this.filters = filters;
    }

    @Override
    public Criteria getCriteria() {
        List<Criteria> criteriaList = new ArrayList<>();
        // A null method means any method is accepted.
        if (filters.getMethod() != null) {
            criteriaList.add(where("method").is(filters.getMethod()));
        }
        if (hasText(filters.getQuery())) {
            criteriaList.add(MongoQueryUtils.generateQueryRegEXCriteria(filters.getQuery(), "serviceName", "requestPathPattern"));
        }
        // filterCriteria returns an Optional, so the deleted filter may add no condition.
        IsDeletedCriteria.filterCriteria(filters.getDeleted()).ifPresent(criteriaList::add);
        // No conditions yields an empty Criteria that matches every document; otherwise the
        // conditions are joined with $and.
        return !criteriaList.isEmpty()
                ? new Criteria().andOperator(criteriaList.toArray(Criteria[]::new))
                : new Criteria();
    }
}
