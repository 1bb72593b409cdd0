/*
 * Builds a MongoDB criterion that matches documents by login type, ANDed with the not-deleted
 * condition supplied by DeletedCriteria. Instances are created only through the of factory, and
 * the stored login type is applied each time getCriteria is called.
 */
package ru.pelraro.lib.auth.service.infrastructure.database.mongo.confirmationCode.query;

import com.rcore.database.mongo.commons.query.ExampleQuery;

import io.pelraro.common.mongo.util.DeletedCriteria;

import org.springframework.data.mongodb.core.query.Criteria;

import ru.pelraro.lib.auth.service.domain.auth.entity.AuthSessionEntity;

import static org.springframework.data.mongodb.core.query.Criteria.where;

public class FindByLoginTypeQuery implements ExampleQuery {

    private final AuthSessionEntity.LoginType loginType;

    @Override
    public Criteria getCriteria() {
        return new Criteria().andOperator(
                where("loginType").is(loginType),
                DeletedCriteria.getNotDeletedCriteria()
        );
    }

    private FindByLoginTypeQuery(AuthSessionEntity.LoginType loginType) {
        this.loginType = loginType;
    }

    public static FindByLoginTypeQuery of(AuthSessionEntity.LoginType loginType) {
        return new FindByLoginTypeQuery(loginType);
    }
}
