/*
 * Turns RoleFilters into one Mongo Criteria for role searches. The filters object is kept as a
 * field and read on every getCriteria call, so each call sees its current values.
 */
package ru.pelraro.lib.auth.service.infrastructure.database.mongo.role.query;

import com.rcore.database.mongo.commons.query.AbstractExampleQuery;
import com.rcore.database.mongo.commons.utils.MongoQueryUtils;

import io.pelraro.common.mongo.util.IsDeletedCriteria;

import java.util.ArrayList;
import java.util.List;

import org.springframework.data.mongodb.core.query.Criteria;

import ru.pelraro.lib.auth.service.domain.role.port.filters.RoleFilters;

import static com.rcore.commons.utils.StringUtils.hasText;
import static org.springframework.data.mongodb.core.query.Criteria.where;

/**
 * ANDs the role filters that are set; accessIds matches roles holding all of them, and the text
 * query is looked for in name and code.
 */
public class FindWithFiltersQuery extends AbstractExampleQuery {

    private final RoleFilters filters;

    public FindWithFiltersQuery(RoleFilters filters) {
        super(filters);
        this.filters = filters;
    }

    @Override
    public Criteria getCriteria() {
        List<Criteria> criteriaList = new ArrayList<>();
        // A null flag means no filter, while an explicit false still restricts the search to roles
        // whose flag is false.
        if (filters.getIsRegistrationAllowed() != null) {
            criteriaList.add(where("isRegistrationAllowed").is(filters.getIsRegistrationAllowed()));
        }
        // Uses $all semantics: with accessIds [a, b], a role holding [a, b, c] matches and one
        // holding only [a] does not; a null or empty list adds no condition.
        if (filters.getAccessIds() != null && !filters.getAccessIds().isEmpty()) {
            criteriaList.add(where("accessIds").all(filters.getAccessIds()));
        }
        if (hasText(filters.getQuery())) {
            criteriaList.add(MongoQueryUtils.generateQueryRegEXCriteria(filters.getQuery(), "name", "code"));
        }
        // filterCriteria returns an Optional, so the deleted filter may add no condition at all.
        IsDeletedCriteria.filterCriteria(filters.getDeleted()).ifPresent(criteriaList::add);
        // With no conditions an empty Criteria is returned, which places no restriction; one or
        // more conditions are joined with $and.
        return !criteriaList.isEmpty()
                ? new Criteria().andOperator(criteriaList.toArray(Criteria[]::new))
                : new Criteria();
    }
}
