/*
 * Looks up pending sessions for one set of login values and one device. Unlike the day queries
 * beside it, it applies no time window.
 */
package ru.pelraro.lib.auth.service.infrastructure.database.mongo.authorizationSession.query;

import com.rcore.database.mongo.commons.query.ExampleQuery;

import io.pelraro.common.mongo.util.IsDeletedCriteria;

import org.springframework.data.domain.Sort;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;

import ru.pelraro.lib.auth.service.domain.auth.entity.AuthSessionEntity;
import ru.pelraro.lib.auth.service.domain.auth.entity.LoginDetails;

import static org.springframework.data.mongodb.core.query.Criteria.where;

/**
 * Finds the sessions waiting for confirmation for these login details from one device, not marked
 * deleted, newest first.
 */
public class FindPendingConfirmationByLoginDetailsQuery implements ExampleQuery {

    private final LoginDetails loginDetails;

    private final String deviceId;

    @Override
    public Criteria getCriteria() {
        // With no login value set, the shared login match makes the whole query find nothing. A
        // null deviceId matches sessions whose deviceId is null or missing.
        return new Criteria().andOperator(
                FindByLoginDetailsInDayQuery.loginDetailsCriteria(loginDetails),
                where("deviceId").is(deviceId),
                where("status").is(AuthSessionEntity.Status.PENDING),
                IsDeletedCriteria.getNotDeletedCriteria()
        );
    }

    /**
     * Adds newest-first order on createdAt, so the first result is the latest pending session.
     * Code that uses getCriteria on its own gets no order.
     */
    @Override
    public Query getQuery() {
        return new Query(getCriteria()).with(Sort.by(Sort.Direction.DESC, "createdAt"));
    }

    private FindPendingConfirmationByLoginDetailsQuery(LoginDetails loginDetails, String deviceId) {
        this.loginDetails = loginDetails;
        this.deviceId = deviceId;
    }

    public static FindPendingConfirmationByLoginDetailsQuery of(LoginDetails loginDetails, String deviceId) {
        return new FindPendingConfirmationByLoginDetailsQuery(loginDetails, deviceId);
    }
}
