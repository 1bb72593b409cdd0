/*
 * Builds a Mongo criterion matching credentials with the given username that are not marked
 * deleted. Construction goes only through the static factory.
 */
package ru.pelraro.lib.auth.service.infrastructure.database.mongo.credential.query;

import com.rcore.database.mongo.commons.query.ExampleQuery;

import io.pelraro.common.mongo.util.IsDeletedCriteria;

import org.springframework.data.mongodb.core.query.Criteria;

public class FindByUsernameQuery implements ExampleQuery {
    private final String username;

    @Override
    public Criteria getCriteria() {
        // The username is compared exactly and case-sensitively; with a null username, Mongo's
        // equality-to-null matches documents where the field is null or absent.
        return new Criteria().andOperator(
                Criteria.where("username").is(username),
                IsDeletedCriteria.getNotDeletedCriteria()
        );
    }

    private FindByUsernameQuery(String username) {
        this.username = username;
    }

    public static FindByUsernameQuery of(String username) {
        return new FindByUsernameQuery(username);
    }
}
