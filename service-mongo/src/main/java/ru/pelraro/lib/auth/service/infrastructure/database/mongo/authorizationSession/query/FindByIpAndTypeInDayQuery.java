/*
 * Builds a MongoDB criterion for authorization sessions that match an IPv4 address in the ipV4
 * field and a session type, were created within the last hour and are not marked deleted. The
 * window start is read from the clock on every getCriteria call, not at construction.
 */
package ru.pelraro.lib.auth.service.infrastructure.database.mongo.authorizationSession.query;

import com.rcore.database.mongo.commons.query.ExampleQuery;

import io.pelraro.common.mongo.util.IsDeletedCriteria;

import java.time.Instant;
import java.time.temporal.ChronoUnit;

import org.springframework.data.mongodb.core.query.Criteria;

import ru.pelraro.lib.auth.service.domain.auth.entity.AuthSessionEntity;

import static org.springframework.data.mongodb.core.query.Criteria.where;

public class FindByIpAndTypeInDayQuery implements ExampleQuery {

    private final String ip;

    private final AuthSessionEntity.Type type;

    @Override
    public Criteria getCriteria() {
        // The window is one hour, so a call at 14:30 matches a createdAt of 13:30 or later.
        var time = Instant.now().minus(1, ChronoUnit.HOURS);

        return new Criteria().andOperator(
                where("ipV4").is(this.ip),
                where("type").is(this.type),
                where("createdAt").gte(time),
                IsDeletedCriteria.getNotDeletedCriteria()
        );
    }

    private FindByIpAndTypeInDayQuery(String ip, AuthSessionEntity.Type type) {
        this.ip = ip;
        this.type = type;
    }

    public static FindByIpAndTypeInDayQuery of(String ip, AuthSessionEntity.Type type) {
        return new FindByIpAndTypeInDayQuery(ip, type);
    }
}
