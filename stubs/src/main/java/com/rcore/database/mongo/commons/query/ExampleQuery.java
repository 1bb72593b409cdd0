// Stand-in for the outside library com.rcore.database.mongo: only the members this project calls.
package com.rcore.database.mongo.commons.query;

import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;

/**
 * A Mongo query described by its criteria.
 */
public interface ExampleQuery {

    Criteria getCriteria();

    default Query getQuery() {
        return new Query(getCriteria());
    }
}
