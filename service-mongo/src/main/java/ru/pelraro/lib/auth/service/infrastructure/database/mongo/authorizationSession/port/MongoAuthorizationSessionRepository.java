/*
 * Stores authorization sessions in MongoDB on top of a safe-delete repository base class. The base
 * class is given the document class, the AuthorizationSessionDocMapper and the MongoTemplate. Each
 * custom lookup builds a Spring Data Query from a dedicated query class and runs it against
 * AuthSessionDoc with the inherited mongoTemplate. The result is either a count or documents
 * mapped back to AuthSessionEntity through the inherited mapper. Filter-based searches get their
 * query from getSearchQuery.
 */
package ru.pelraro.lib.auth.service.infrastructure.database.mongo.authorizationSession.port;

import com.rcore.database.mongo.commons.query.AbstractExampleQuery;

import io.pelraro.common.mongo.port.AbstractMongoSafeDeleteRepository;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.stereotype.Repository;

import ru.pelraro.lib.auth.service.domain.auth.entity.AuthSessionEntity;
import ru.pelraro.lib.auth.service.domain.auth.entity.ClientInfo;
import ru.pelraro.lib.auth.service.domain.auth.entity.LoginDetails;
import ru.pelraro.lib.auth.service.domain.auth.port.AuthorizationSessionRepository;
import ru.pelraro.lib.auth.service.domain.auth.port.filter.AuthorizationSessionFilters;
import ru.pelraro.lib.auth.service.infrastructure.database.mongo.authorizationSession.mapper.AuthorizationSessionDocMapper;
import ru.pelraro.lib.auth.service.infrastructure.database.mongo.authorizationSession.model.AuthSessionDoc;
import ru.pelraro.lib.auth.service.infrastructure.database.mongo.authorizationSession.query.FindByClientInfoInDayQuery;
import ru.pelraro.lib.auth.service.infrastructure.database.mongo.authorizationSession.query.FindByDeviceIdAndTypeInDayQuery;
import ru.pelraro.lib.auth.service.infrastructure.database.mongo.authorizationSession.query.FindByIpAndTypeInDayQuery;
import ru.pelraro.lib.auth.service.infrastructure.database.mongo.authorizationSession.query.FindByLoginDetailsAndTypeInDayQuery;
import ru.pelraro.lib.auth.service.infrastructure.database.mongo.authorizationSession.query.FindByLoginDetailsInDayQuery;
import ru.pelraro.lib.auth.service.infrastructure.database.mongo.authorizationSession.query.FindPendingConfirmationByLoginDetailsQuery;
import ru.pelraro.lib.auth.service.infrastructure.database.mongo.authorizationSession.query.FindWithFiltersQuery;

@Repository
public class MongoAuthorizationSessionRepository
        extends AbstractMongoSafeDeleteRepository<String, AuthSessionEntity, AuthSessionDoc, AuthorizationSessionFilters>
        implements AuthorizationSessionRepository {

    /**
     * The mapper and mongoTemplate used below are inherited from the base class, not declared
     * here.
     */
    public MongoAuthorizationSessionRepository(AuthorizationSessionDocMapper mapper, MongoTemplate mongoTemplate) {
        super(AuthSessionDoc.class, mapper, mongoTemplate);
    }

    /**
     * Looks up a pending-confirmation session by login details plus only the device id from
     * clientInfo, so clientInfo must be non-null. When nothing matches, findOne yields null, which
     * becomes an empty Optional.
     */
    public Optional<AuthSessionEntity> findPendingByAuthData(LoginDetails loginDetails, ClientInfo clientInfo) {
        Query query = FindPendingConfirmationByLoginDetailsQuery.of(loginDetails, clientInfo.getDeviceId()).getQuery();
        return Optional.ofNullable(mongoTemplate.findOne(query, AuthSessionDoc.class))
                .map(mapper::inverseMap);
    }

    /**
     * Counts sessions matching FindByDeviceIdAndTypeInDayQuery. The primitive count is boxed, so
     * the result is never null.
     */
    public Long countSessionsByDeviceTokenAndTypeInDay(String deviceId, AuthSessionEntity.Type type) {
        Query query = FindByDeviceIdAndTypeInDayQuery.of(deviceId, type).getQuery();
        return mongoTemplate.count(query, AuthSessionDoc.class);
    }

    /**
     * Same counting pattern, keyed by IP address and type.
     */
    public Long countSessionsByIpAndTypeInDay(String ip, AuthSessionEntity.Type type) {
        Query query = FindByIpAndTypeInDayQuery.of(ip, type).getQuery();
        return mongoTemplate.count(query, AuthSessionDoc.class);
    }

    public void incrementAttempts(String authSessionId) {

    }

    /**
     * Counts matches of FindByLoginDetailsAndTypeInDayQuery for these login details and session
     * type.
     */
    public Long countByLoginDetailsAndTypeInHours(LoginDetails loginDetails, AuthSessionEntity.Type type) {
        Query query = FindByLoginDetailsAndTypeInDayQuery.of(loginDetails, type).getQuery();
        return mongoTemplate.count(query, AuthSessionDoc.class);
    }

    /**
     * Wraps the given filters in FindWithFiltersQuery for the base class's searches.
     */
    @Override
    protected AbstractExampleQuery getSearchQuery(AuthorizationSessionFilters filters) {
        return new FindWithFiltersQuery(filters);
    }

    /**
     * Maps every matching document to an entity; no match gives an empty list.
     */
    public List<AuthSessionEntity> findByClientInfoInDay(ClientInfo clientInfo) {
        Query query = FindByClientInfoInDayQuery.of(clientInfo).getQuery();
        return mongoTemplate.find(query, AuthSessionDoc.class).stream()
                .map(mapper::inverseMap).collect(Collectors.toList());
    }

    /**
     * Same as findByClientInfoInDay, but keyed by login details.
     */
    public List<AuthSessionEntity> findByLoginDetailsInDay(LoginDetails loginDetails) {
        Query query = FindByLoginDetailsInDayQuery.of(loginDetails).getQuery();
        return mongoTemplate.find(query, AuthSessionDoc.class).stream()
                .map(mapper::inverseMap).collect(Collectors.toList());
    }
}
