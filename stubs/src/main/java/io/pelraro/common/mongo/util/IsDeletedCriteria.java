// Stand-in for the outside library io.pelraro.common.mongo: only the members this project calls.
package io.pelraro.common.mongo.util;

import java.util.Optional;

import org.springframework.data.mongodb.core.query.Criteria;

/**
 * Safe-delete conditions on the stored field "isDeleted", for documents that store the flag
 * under that name. A document without the field counts as not deleted.
 */
public final class IsDeletedCriteria {

    public static final String FIELD = "isDeleted";

    private IsDeletedCriteria() {
    }

    public static Criteria getNotDeletedCriteria() {
        return DeletedCriteria.notDeleted(FIELD);
    }

    /**
     * Empty when the filter is not set (null): deleted and live documents both match.
     */
    public static Optional<Criteria> filterCriteria(Boolean deleted) {
        return DeletedCriteria.filter(FIELD, deleted);
    }
}
