/*
 * Converts ConfirmationCodeFilters into one MongoDB criterion by adding a condition for each
 * filter that is set and combining them with AND. String filters are checked with hasText and the
 * typed filters with null checks, so empty strings are ignored as well. With no filter set, the
 * result is an empty Criteria that matches every document.
 */
package ru.pelraro.lib.auth.service.infrastructure.database.mongo.confirmationCode.query;

import com.rcore.database.mongo.commons.query.AbstractExampleQuery;
import com.rcore.database.mongo.commons.utils.MongoQueryUtils;

import io.pelraro.common.mongo.util.DeletedCriteria;

import java.util.ArrayList;
import java.util.List;

import org.bson.types.ObjectId;
import org.springframework.data.mongodb.core.query.Criteria;

import ru.pelraro.lib.auth.service.domain.confirmationCode.port.filter.ConfirmationCodeFilters;

import static com.rcore.commons.utils.StringUtils.hasText;
import static org.springframework.data.mongodb.core.query.Criteria.where;

public class FindWithFiltersQuery extends AbstractExampleQuery {

    private final ConfirmationCodeFilters filters;

    public FindWithFiltersQuery(ConfirmationCodeFilters filters) {
        super(filters);
        this.filters = filters;
    }

    @Override
    public Criteria getCriteria() {
        List<Criteria> criteriaList = new ArrayList<>();

        if (hasText(filters.getAuthSessionId())) {
            // The session is matched through its reference $id. A string that is not an ObjectId
            // makes the constructor throw IllegalArgumentException.
            criteriaList.add(where("authSession.$id").is(new ObjectId(filters.getAuthSessionId())));
        }
        if (hasText(filters.getDeviceId())) {
            criteriaList.add(where("deviceId").is(filters.getDeviceId()));
        }
        if (hasText(filters.getQuery())) {
            // Unlike the authorization session filter query, the free-text search here covers only
            // email and phoneNumber.
            criteriaList.add(MongoQueryUtils.generateQueryRegEXCriteria(filters.getQuery(), "email", "phoneNumber"));
        }
        if (filters.getConfirmationCodeDestinationType() != null) {
            criteriaList.add(where("confirmationCodeDestinationType").is(filters.getConfirmationCodeDestinationType()));
        }
        if (filters.getConfirmationStatus() != null) {
            criteriaList.add(where("confirmationStatus").is(filters.getConfirmationStatus()));
        }
        if (filters.getLoginType() != null) {
            criteriaList.add(where("loginType").is(filters.getLoginType()));
        }

        // The deletion filter is added last and adds a condition only when the helper returns one
        // for the given deleted value.
        DeletedCriteria.filterCriteria(filters.getDeleted()).ifPresent(criteriaList::add);

        return !criteriaList.isEmpty()
                ? new Criteria().andOperator(criteriaList.toArray(Criteria[]::new))
                : new Criteria();
    }
}
