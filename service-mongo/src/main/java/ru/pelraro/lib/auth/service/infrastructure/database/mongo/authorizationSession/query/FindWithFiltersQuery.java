/*
 * Turns an AuthorizationSessionFilters object into one MongoDB criterion by adding a condition for
 * each filter field that is set and joining them with AND. Unset fields add nothing. With every
 * filter empty, the result is a blank Criteria that matches all documents of the collection.
 */
package ru.pelraro.lib.auth.service.infrastructure.database.mongo.authorizationSession.query;

import com.rcore.database.mongo.commons.query.AbstractExampleQuery;
import com.rcore.database.mongo.commons.utils.MongoQueryUtils;

import io.pelraro.common.mongo.util.IsDeletedCriteria;

import java.util.ArrayList;
import java.util.List;

import org.bson.types.ObjectId;
import org.springframework.data.mongodb.core.query.Criteria;

import ru.pelraro.lib.auth.service.domain.auth.port.filter.AuthorizationSessionFilters;

import static com.rcore.commons.utils.StringUtils.hasText;
import static org.springframework.data.mongodb.core.query.Criteria.where;

public class FindWithFiltersQuery extends AbstractExampleQuery {

    private final AuthorizationSessionFilters filters;

    public FindWithFiltersQuery(AuthorizationSessionFilters filters) {
        super(filters);
        this.filters = filters;
    }

    @Override
    public Criteria getCriteria() {
        List<Criteria> criteriaList = new ArrayList<>();

        if (filters.getCredentialId() != null) {
            // The credential is stored as a reference, so the match is on its $id. The string id
            // must be a valid 24-hex ObjectId, or the ObjectId constructor throws
            // IllegalArgumentException.
            criteriaList.add(where("credential.$id").is(new ObjectId(filters.getCredentialId())));
        }
        if (filters.getConfirmationCodeType() != null) {
            criteriaList.add(where("confirmationCodeType").is(filters.getConfirmationCodeType()));
        }
        // Adds whatever deletion condition the helper derives from the deleted flag. When the
        // helper yields nothing, both deleted and live sessions match.
        IsDeletedCriteria.filterCriteria(filters.getDeleted()).ifPresent(criteriaList::add);
        if (filters.getLoginType() != null) {
            criteriaList.add(where("loginType").is(filters.getLoginType()));
        }
        if (filters.getStatus() != null) {
            criteriaList.add(where("status").is(filters.getStatus()));
        }
        if (filters.getType() != null) {
            criteriaList.add(where("type").is(filters.getType()));
        }
        if (filters.getIsRegistrationAllowed() != null) {
            criteriaList.add(where("isRegistrationAllowed").is(filters.getIsRegistrationAllowed()));
        }
        if (filters.getDateFrom() != null) {
            // dateFrom and dateTo add two separate createdAt conditions, which the AND combines
            // into an inclusive range.
            criteriaList.add(where("createdAt").gte(filters.getDateFrom()));
        }
        if (filters.getDateTo() != null) {
            criteriaList.add(where("createdAt").lte(filters.getDateTo()));
        }
        // Free text is matched by a generated regex criterion over email, username and
        // phoneNumber. A query without text adds nothing.
        if (hasText(filters.getQuery())) {
            criteriaList.add(MongoQueryUtils.generateQueryRegEXCriteria(filters.getQuery(), "email", "username", "phoneNumber"));
        }

        // An empty list yields a plain Criteria instead of an andOperator call with no operands.
        return !criteriaList.isEmpty()
                ? new Criteria().andOperator(criteriaList.toArray(Criteria[]::new))
                : new Criteria();
    }
}
