// Stand-in for the outside library io.pelraro.common.mongo: only the members this project calls.
package io.pelraro.common.mongo.util;

import java.util.Optional;

import org.springframework.data.mongodb.core.query.Criteria;

/**
 * Safe-delete conditions on the stored field "deleted". A document without the field counts as
 * not deleted.
 */
public final class DeletedCriteria {

    public static final String FIELD = "deleted";

    private DeletedCriteria() {
    }

    public static Criteria getNotDeletedCriteria() {
        return notDeleted(FIELD);
    }

    /**
     * Empty when the filter is not set (null): deleted and live documents both match.
     */
    public static Optional<Criteria> filterCriteria(Boolean deleted) {
        return filter(FIELD, deleted);
    }

    static Criteria notDeleted(String field) {
        return Criteria.where(field).ne(true);
    }

    static Optional<Criteria> filter(String field, Boolean deleted) {
        return Optional.ofNullable(deleted)
                .map(d -> d ? Criteria.where(field).is(true) : notDeleted(field));
    }
}
