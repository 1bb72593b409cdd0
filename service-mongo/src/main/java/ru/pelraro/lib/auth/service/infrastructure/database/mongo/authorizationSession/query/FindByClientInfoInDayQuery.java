/*
 * Builds MongoDB criteria for one client's sessions over the past day, from the ClientInfo passed
 * to of. Each getCriteria call rebuilds the criteria.
 */
package ru.pelraro.lib.auth.service.infrastructure.database.mongo.authorizationSession.query;

import com.rcore.database.mongo.commons.query.ExampleQuery;

import io.pelraro.common.mongo.util.IsDeletedCriteria;

import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

import org.springframework.data.mongodb.core.query.Criteria;

import ru.pelraro.lib.auth.service.domain.auth.entity.ClientInfo;

import static com.rcore.commons.utils.StringUtils.hasText;
import static org.springframework.data.mongodb.core.query.Criteria.where;

/**
 * Finds sessions created in the last 24 hours, not marked deleted, matching every client info
 * value that is set. Client info with nothing set matches no session.
 */
public class FindByClientInfoInDayQuery implements ExampleQuery {

    private final ClientInfo clientInfo;

    @Override
    public Criteria getCriteria() {
        List<Criteria> criteriaList = new ArrayList<>();
        if (hasText(clientInfo.getDeviceId())) {
            criteriaList.add(where("deviceId").is(clientInfo.getDeviceId()));
        }
        if (hasText(clientInfo.getIp())) {
            criteriaList.add(where("ipV4").is(clientInfo.getIp()));
        }
        if (hasText(clientInfo.getApplication())) {
            criteriaList.add(where("applicationDetails.name").is(clientInfo.getApplication()));
        }
        if (hasText(clientInfo.getPlatform())) {
            criteriaList.add(where("applicationDetails.platform").is(clientInfo.getPlatform()));
        }
        if (hasText(clientInfo.getVersionName())) {
            criteriaList.add(where("applicationDetails.versionName").is(clientInfo.getVersionName()));
        }
        // Every Mongo document has an _id, so this criterion matches nothing. Without it, the
        // query would cover every session of the day.
        if (criteriaList.isEmpty()) {
            return where("_id").exists(false);
        }
        // The window rolls from the moment getCriteria runs. Called at 12:00, it keeps sessions
        // created since 12:00 the day before, and a later call moves the cutoff forward.
        criteriaList.add(where("createdAt").gte(Instant.now().minus(1, ChronoUnit.DAYS)));
        criteriaList.add(IsDeletedCriteria.getNotDeletedCriteria());
        // Example: with deviceId d and ip i set, this builds deviceId = d AND ipV4 = i AND
        // createdAt in window AND not deleted. A session from device d at another IP therefore
        // does not match.
        return new Criteria().andOperator(criteriaList.toArray(Criteria[]::new));
    }

    private FindByClientInfoInDayQuery(ClientInfo clientInfo) {
        this.clientInfo = clientInfo;
    }

    public static FindByClientInfoInDayQuery of(ClientInfo clientInfo) {
        return new FindByClientInfoInDayQuery(clientInfo);
    }
}
