/*
 * Builds a Mongo criterion matching credentials whose nested email value equals the given address
 * and which are not marked deleted. Instances are created only through the static factory.
 */
package ru.pelraro.lib.auth.service.infrastructure.database.mongo.credential.query;

import com.rcore.database.mongo.commons.query.ExampleQuery;

import io.pelraro.common.mongo.util.IsDeletedCriteria;

import org.springframework.data.mongodb.core.query.Criteria;

public class FindByEmailQuery implements ExampleQuery {
    private final String email;

    @Override
    public Criteria getCriteria() {
        // The address is lowercased before comparison, so a null email throws NullPointerException
        // here, when the criteria is built, rather than at construction.
        return new Criteria().andOperator(
                Criteria.where("email.value").is(email.toLowerCase()),
                IsDeletedCriteria.getNotDeletedCriteria()
        );
    }

    private FindByEmailQuery(String email) {
        this.email = email;
    }

    public static FindByEmailQuery of(String email) {
        return new FindByEmailQuery(email);
    }
}
