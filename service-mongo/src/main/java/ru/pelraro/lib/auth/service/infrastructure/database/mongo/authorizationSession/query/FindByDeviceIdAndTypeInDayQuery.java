/*
 * Builds a MongoDB criterion that selects authorization sessions with a given device id and
 * session type, created within the last 24 hours and not marked deleted. The cutoff is read from
 * the clock on each getCriteria call, so an instance reused later moves its window forward.
 */
package ru.pelraro.lib.auth.service.infrastructure.database.mongo.authorizationSession.query;

import com.rcore.database.mongo.commons.query.ExampleQuery;

import io.pelraro.common.mongo.util.IsDeletedCriteria;

import java.time.Instant;
import java.time.temporal.ChronoUnit;

import org.springframework.data.mongodb.core.query.Criteria;

import ru.pelraro.lib.auth.service.domain.auth.entity.AuthSessionEntity;

import static org.springframework.data.mongodb.core.query.Criteria.where;

public class FindByDeviceIdAndTypeInDayQuery implements ExampleQuery {

    private final String deviceId;

    private final AuthSessionEntity.Type type;

    @Override
    public Criteria getCriteria() {
        // For example, a call at noon selects sessions whose createdAt is at or after noon of the
        // previous day.
        var time = Instant.now().minus(1, ChronoUnit.DAYS);

        return new Criteria().andOperator(
                where("deviceId").is(this.deviceId),
                where("type").is(this.type),
                where("createdAt").gte(time),
                IsDeletedCriteria.getNotDeletedCriteria()
        );
    }

    private FindByDeviceIdAndTypeInDayQuery(String deviceId, AuthSessionEntity.Type type) {
        this.deviceId = deviceId;
        this.type = type;
    }

    public static FindByDeviceIdAndTypeInDayQuery of(String deviceId, AuthSessionEntity.Type type) {
        return new FindByDeviceIdAndTypeInDayQuery(deviceId, type);
    }
}
