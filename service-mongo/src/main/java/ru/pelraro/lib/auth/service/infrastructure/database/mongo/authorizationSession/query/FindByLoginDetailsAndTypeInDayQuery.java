/*
 * Narrows the shared login-details match to one session type within the past day. It reuses
 * loginDetailsCriteria, so the login fields are matched exactly as in
 * FindByLoginDetailsInDayQuery.
 */
package ru.pelraro.lib.auth.service.infrastructure.database.mongo.authorizationSession.query;

import com.rcore.database.mongo.commons.query.ExampleQuery;

import io.pelraro.common.mongo.util.IsDeletedCriteria;

import java.time.Instant;
import java.time.temporal.ChronoUnit;

import org.springframework.data.mongodb.core.query.Criteria;

import ru.pelraro.lib.auth.service.domain.auth.entity.AuthSessionEntity;
import ru.pelraro.lib.auth.service.domain.auth.entity.LoginDetails;

import static org.springframework.data.mongodb.core.query.Criteria.where;

/**
 * Finds sessions of one type with the given login details created in the last 24 hours and not
 * marked deleted.
 */
public class FindByLoginDetailsAndTypeInDayQuery implements ExampleQuery {

    private final LoginDetails loginDetails;

    private final AuthSessionEntity.Type type;

    @Override
    public Criteria getCriteria() {
        // All four parts are ANDed. When no login value is set, loginDetailsCriteria yields the
        // _id-not-exists match and the whole query finds nothing. A null type becomes type = null,
        // which Mongo matches to sessions whose type is null or missing.
        return new Criteria().andOperator(
                FindByLoginDetailsInDayQuery.loginDetailsCriteria(loginDetails),
                where("type").is(type),
                where("createdAt").gte(Instant.now().minus(1, ChronoUnit.DAYS)),
                IsDeletedCriteria.getNotDeletedCriteria()
        );
    }

    private FindByLoginDetailsAndTypeInDayQuery(LoginDetails loginDetails, AuthSessionEntity.Type type) {
        this.loginDetails = loginDetails;
        this.type = type;
    }

    public static FindByLoginDetailsAndTypeInDayQuery of(LoginDetails loginDetails, AuthSessionEntity.Type type) {
        return new FindByLoginDetailsAndTypeInDayQuery(loginDetails, type);
    }
}
