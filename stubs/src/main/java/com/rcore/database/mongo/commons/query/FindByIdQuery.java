// Stand-in for the outside library com.rcore.database.mongo: only the members this project calls.
package com.rcore.database.mongo.commons.query;

import org.springframework.data.mongodb.core.query.Criteria;

/**
 * Selects the document with the given id.
 */
public class FindByIdQuery implements ExampleQuery {

    private final Object id;

    private FindByIdQuery(Object id) {
        this.id = id;
    }

    public static FindByIdQuery of(Object id) {
        return new FindByIdQuery(id);
    }

    @Override
    public Criteria getCriteria() {
        return Criteria.where("_id").is(id);
    }
}
