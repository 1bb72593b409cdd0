/*
 * Builds a MongoDB criterion that finds not-deleted confirmation codes belonging to one
 * authorization session, matching the session reference by its $id.
 */
package ru.pelraro.lib.auth.service.infrastructure.database.mongo.confirmationCode.query;

import com.rcore.database.mongo.commons.query.ExampleQuery;

import io.pelraro.common.mongo.util.DeletedCriteria;

import org.bson.types.ObjectId;
import org.springframework.data.mongodb.core.query.Criteria;

import static org.springframework.data.mongodb.core.query.Criteria.where;

public class FindCodeBySessionQuery implements ExampleQuery {

    private final String authSessionId;

    @Override
    public Criteria getCriteria() {
        // The session id string is converted to an ObjectId here, so an invalid id fails when
        // getCriteria runs, not when the query is created.
        return new Criteria().andOperator(
                where("authSession.$id").is(new ObjectId(authSessionId)),
                DeletedCriteria.getNotDeletedCriteria()
        );
    }


    private FindCodeBySessionQuery(String authSessionId) {
        this.authSessionId = authSessionId;
    }

    public static FindCodeBySessionQuery of(String authSessionId) {
        return new FindCodeBySessionQuery(authSessionId);
    }
}
