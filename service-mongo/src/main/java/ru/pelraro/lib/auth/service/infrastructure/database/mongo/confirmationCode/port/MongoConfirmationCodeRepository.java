/*
 * Reads confirmation codes from MongoDB for the domain port. Each lookup builds a Query and passes
 * it to findFirst, which maps the first matching ConfirmationCodeDoc back to an entity with the
 * inherited mapper. The MongoTemplate and mapper handed to the base class are the ones findFirst
 * uses, so these lookups and the inherited operations work on the same ConfirmationCodeDoc
 * documents with the same conversion.
 */
package ru.pelraro.lib.auth.service.infrastructure.database.mongo.confirmationCode.port;

import com.rcore.database.mongo.commons.query.AbstractExampleQuery;

import io.pelraro.common.mongo.port.AbstractMongoSafeDeleteRepository;

import java.util.Optional;

import org.springframework.data.domain.Sort;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.stereotype.Repository;

import ru.pelraro.lib.auth.service.domain.auth.entity.LoginDetails;
import ru.pelraro.lib.auth.service.domain.confirmationCode.entity.ConfirmationCodeEntity;
import ru.pelraro.lib.auth.service.domain.confirmationCode.port.ConfirmationCodeRepository;
import ru.pelraro.lib.auth.service.domain.confirmationCode.port.filter.ConfirmationCodeFilters;
import ru.pelraro.lib.auth.service.infrastructure.database.mongo.confirmationCode.mapper.ConfirmationCodeDocMapper;
import ru.pelraro.lib.auth.service.infrastructure.database.mongo.confirmationCode.model.ConfirmationCodeDoc;
import ru.pelraro.lib.auth.service.infrastructure.database.mongo.confirmationCode.query.FindCodeBySessionQuery;
import ru.pelraro.lib.auth.service.infrastructure.database.mongo.confirmationCode.query.FindLastNotConfirmedQuery;
import ru.pelraro.lib.auth.service.infrastructure.database.mongo.confirmationCode.query.FindWithFiltersQuery;

@Repository
public class MongoConfirmationCodeRepository
        extends AbstractMongoSafeDeleteRepository<String, ConfirmationCodeEntity, ConfirmationCodeDoc, ConfirmationCodeFilters>
        implements ConfirmationCodeRepository {

    public MongoConfirmationCodeRepository(ConfirmationCodeDocMapper mapper, MongoTemplate mongoTemplate) {
        super(ConfirmationCodeDoc.class, mapper, mongoTemplate);
    }

    /**
     * Overrides the base class's search-query hook with a FindWithFiltersQuery built from the
     * given filters.
     */
    @Override
    protected AbstractExampleQuery getSearchQuery(ConfirmationCodeFilters filters) {
        return new FindWithFiltersQuery(filters);
    }

    @Override
    public Optional<ConfirmationCodeEntity> findLastNotConfirmedForCredential(LoginDetails loginDetails, String deviceId) {
        // The query already sorts by createdAt descending, so findOne takes the newest of several
        // unconfirmed codes for the same login details and device. With codes created at 10:00 and
        // 10:05, the 10:05 one comes back.
        return findFirst(FindLastNotConfirmedQuery.of(loginDetails, deviceId).getQuery());
    }

    /**
     * The newest code of the session when it has several.
     */
    @Override
    public Optional<ConfirmationCodeEntity> findCodeBySession(String authSessionId) {
        return findFirst(FindCodeBySessionQuery.of(authSessionId).getQuery().with(Sort.by(Sort.Direction.DESC, "createdAt")));
    }

    /**
     * Returns an empty Optional when no document matches, because MongoTemplate.findOne gives null
     * then. Otherwise only the first document under the query's order is converted.
     */
    private Optional<ConfirmationCodeEntity> findFirst(Query query) {
        return Optional.ofNullable(mongoTemplate.findOne(query, ConfirmationCodeDoc.class)).map(mapper::inverseMap);
    }
}
