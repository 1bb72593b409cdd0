/*
 * Matches roles by exact code and skips soft-deleted ones. The two conditions are joined with
 * andOperator, so a document must meet both. Instances are created only through the of factory.
 */
package ru.pelraro.lib.auth.service.infrastructure.database.mongo.role.query;

import com.rcore.database.mongo.commons.query.ExampleQuery;

import io.pelraro.common.mongo.util.IsDeletedCriteria;

import org.springframework.data.mongodb.core.query.Criteria;

public class FindByCodeQuery implements ExampleQuery {

    private final String code;

    @Override
    public Criteria getCriteria() {
        return new Criteria()
            .andOperator(
                Criteria.where("code").is(code),
                IsDeletedCriteria.getNotDeletedCriteria()
            );
    }

    private FindByCodeQuery(String code) {
        this.code = code;
    }

    public static FindByCodeQuery of(String code) {
        return new FindByCodeQuery(code);
    }
}
