/*
 * Builds a Mongo criterion matching credentials whose nested phone number value equals the given
 * string and which are not marked deleted. Instances come only from the static factory.
 */
package ru.pelraro.lib.auth.service.infrastructure.database.mongo.credential.query;

import com.rcore.database.mongo.commons.query.ExampleQuery;

import io.pelraro.common.mongo.util.IsDeletedCriteria;

import org.springframework.data.mongodb.core.query.Criteria;

public class FindByPhoneQuery implements ExampleQuery {
    private final String phone;

    @Override
    public Criteria getCriteria() {
        // Unlike the email query, the phone string is compared exactly as passed, with no
        // lowercasing or other normalisation, so differently formatted numbers do not match.
        return new Criteria().andOperator(
                Criteria.where("phoneNumber.value").is(phone),
                IsDeletedCriteria.getNotDeletedCriteria()
        );
    }

    private FindByPhoneQuery(String phone) {
        this.phone = phone;
    }

    public static FindByPhoneQuery of(String phone) {
        return new FindByPhoneQuery(phone);
    }
}
