/*
 * Builds the search Criteria for both kinds of token from their filters. The two factories pull
 * the relevant fields out of each filter type and pass them to one private constructor, which
 * turns each set value into a condition once. getCriteria then only joins the stored list, so the
 * query reflects the filters as they were at creation.
 */
package ru.pelraro.lib.auth.service.infrastructure.database.mongo.token.query;

import com.rcore.database.mongo.commons.query.AbstractExampleQuery;

import io.pelraro.common.mongo.util.DeletedCriteria;

import java.util.ArrayList;
import java.util.List;

import org.bson.types.ObjectId;
import org.springframework.data.mongodb.core.query.Criteria;

import ru.pelraro.abe.domain.port.filters.DeleteFilter;
import ru.pelraro.lib.auth.service.domain.token.entity.RefreshTokenEntity;
import ru.pelraro.lib.auth.service.domain.token.port.filter.AccessTokenFilters;
import ru.pelraro.lib.auth.service.domain.token.port.filter.RefreshTokenFilters;

import static com.rcore.commons.utils.StringUtils.hasText;
import static org.springframework.data.mongodb.core.query.Criteria.where;

/**
 * ANDs the token filters that are set: credential, issuing refresh token (access tokens only),
 * status and the deleted flag.
 */
public class FindTokensWithFiltersQuery extends AbstractExampleQuery {

    /**
     * Filled only in the constructor; later changes to the filters object do not reach it.
     */
    private final List<Criteria> criteriaList = new ArrayList<>();

    private FindTokensWithFiltersQuery(DeleteFilter filters, String credentialId, String refreshTokenId,
                                       RefreshTokenEntity.Status status) {
        super(filters);
        // Null or blank ids add no condition; a non-blank id that is not a valid ObjectId string
        // throws from new ObjectId while the query is built.
        if (hasText(credentialId)) {
            criteriaList.add(where("credential.$id").is(new ObjectId(credentialId)));
        }
        if (hasText(refreshTokenId)) {
            criteriaList.add(where("createByRefreshToken.$id").is(new ObjectId(refreshTokenId)));
        }
        if (status != null) {
            criteriaList.add(where("status").is(status));
        }
        // The deleted handling comes from DeletedCriteria; an empty Optional adds nothing.
        DeletedCriteria.filterCriteria(filters.getDeleted()).ifPresent(criteriaList::add);
    }

    public static FindTokensWithFiltersQuery of(AccessTokenFilters filters) {
        return new FindTokensWithFiltersQuery(filters, filters.getCredentialId(), filters.getCreateByRefreshTokenId(),
                filters.getStatus());
    }

    public static FindTokensWithFiltersQuery of(RefreshTokenFilters filters) {
        // RefreshTokenFilters supply no refresh token id, so null is passed and that condition is
        // never added.
        return new FindTokensWithFiltersQuery(filters, filters.getCredentialId(), null, filters.getStatus());
    }

    @Override
    public Criteria getCriteria() {
        // With no conditions an empty Criteria matches every token; otherwise the stored
        // conditions are joined with $and.
        return !criteriaList.isEmpty()
                ? new Criteria().andOperator(criteriaList.toArray(Criteria[]::new))
                : new Criteria();
    }
}
