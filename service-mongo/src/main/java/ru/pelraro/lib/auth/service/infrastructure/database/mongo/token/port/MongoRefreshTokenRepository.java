/*
 * Spring repository for refresh tokens stored as RefreshTokenDoc. Generic persistence is
 * inherited, and searches use FindTokensWithFiltersQuery built from RefreshTokenFilters. One bulk
 * operation marks all refresh tokens of a credential inactive.
 */
package ru.pelraro.lib.auth.service.infrastructure.database.mongo.token.port;

import com.rcore.database.mongo.commons.query.AbstractExampleQuery;

import io.pelraro.common.mongo.port.AbstractMongoSafeDeleteRepository;

import org.bson.types.ObjectId;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.data.mongodb.core.query.Update;
import org.springframework.stereotype.Repository;

import ru.pelraro.lib.auth.service.domain.token.entity.RefreshTokenEntity;
import ru.pelraro.lib.auth.service.domain.token.port.RefreshTokenRepository;
import ru.pelraro.lib.auth.service.domain.token.port.filter.RefreshTokenFilters;
import ru.pelraro.lib.auth.service.infrastructure.database.mongo.token.mapper.RefreshTokenDocMapper;
import ru.pelraro.lib.auth.service.infrastructure.database.mongo.token.model.RefreshTokenDoc;
import ru.pelraro.lib.auth.service.infrastructure.database.mongo.token.query.FindTokensWithFiltersQuery;

import static org.springframework.data.mongodb.core.query.Criteria.where;

@Repository
public class MongoRefreshTokenRepository
        extends AbstractMongoSafeDeleteRepository<String, RefreshTokenEntity, RefreshTokenDoc, RefreshTokenFilters>
        implements RefreshTokenRepository {

    public MongoRefreshTokenRepository(RefreshTokenDocMapper mapper, MongoTemplate mongoTemplate) {
        super(RefreshTokenDoc.class, mapper, mongoTemplate);
    }

    @Override
    protected AbstractExampleQuery getSearchQuery(RefreshTokenFilters filters) {
        return FindTokensWithFiltersQuery.of(filters);
    }

    @Override
    public void deactivateByCredentialId(String credentialId) {
        // Matches the credential by its DBRef id, and a credentialId that is not a valid ObjectId
        // string throws before the update. updateMulti sets only status on every matching token,
        // including ones already inactive or marked deleted.
        mongoTemplate.updateMulti(new Query(where("credential.$id").is(new ObjectId(credentialId))),
                Update.update("status", RefreshTokenEntity.Status.INACTIVE), RefreshTokenDoc.class);
    }
}
