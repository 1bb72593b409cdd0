/*
 * Spring repository for access tokens stored as AccessTokenDoc. Generic operations are inherited,
 * and searches are built by FindTokensWithFiltersQuery. The extra methods select tokens through
 * the DBRef id of the issuing refresh token or of the credential. The lookup skips tokens marked
 * deleted, while both deactivation methods share one bulk update that sets status to INACTIVE on
 * every match, deleted or not.
 */
package ru.pelraro.lib.auth.service.infrastructure.database.mongo.token.port;

import com.rcore.database.mongo.commons.query.AbstractExampleQuery;

import io.pelraro.common.mongo.port.AbstractMongoSafeDeleteRepository;
import io.pelraro.common.mongo.util.DeletedCriteria;

import java.util.List;
import java.util.stream.Collectors;

import org.bson.types.ObjectId;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.data.mongodb.core.query.Update;
import org.springframework.stereotype.Repository;

import ru.pelraro.lib.auth.service.domain.token.entity.AccessTokenEntity;
import ru.pelraro.lib.auth.service.domain.token.entity.RefreshTokenEntity;
import ru.pelraro.lib.auth.service.domain.token.port.AccessTokenRepository;
import ru.pelraro.lib.auth.service.domain.token.port.filter.AccessTokenFilters;
import ru.pelraro.lib.auth.service.infrastructure.database.mongo.token.mapper.AccessTokenDocMapper;
import ru.pelraro.lib.auth.service.infrastructure.database.mongo.token.model.AccessTokenDoc;
import ru.pelraro.lib.auth.service.infrastructure.database.mongo.token.query.FindTokensWithFiltersQuery;

import static org.springframework.data.mongodb.core.query.Criteria.where;

@Repository
public class MongoAccessTokenRepository
        extends AbstractMongoSafeDeleteRepository<String, AccessTokenEntity, AccessTokenDoc, AccessTokenFilters>
        implements AccessTokenRepository {

    public MongoAccessTokenRepository(AccessTokenDocMapper mapper, MongoTemplate mongoTemplate) {
        super(AccessTokenDoc.class, mapper, mongoTemplate);
    }

    @Override
    protected AbstractExampleQuery getSearchQuery(AccessTokenFilters filters) {
        return FindTokensWithFiltersQuery.of(filters);
    }

    /**
     * Not marked deleted ones only.
     */
    @Override
    public List<AccessTokenEntity> findByRefreshTokenId(String refreshTokenId) {
        // Both conditions are joined with $and; an id that is not a valid ObjectId string makes
        // new ObjectId throw IllegalArgumentException before any query runs.
        Query query = new Query(new Criteria().andOperator(
                byRefreshToken(refreshTokenId), DeletedCriteria.getNotDeletedCriteria()));
        return mongoTemplate.find(query, AccessTokenDoc.class).stream()
                .map(mapper::inverseMap)
                .collect(Collectors.toList());
    }

    @Override
    public void deactivateAllAccessTokenByRefreshTokenId(String refreshTokenId) {
        deactivate(byRefreshToken(refreshTokenId));
    }

    @Override
    public void deactivateByCredentialId(String credentialId) {
        // Matches through the credential's DBRef id, so credentialId must be a valid ObjectId hex
        // string or the constructor throws.
        deactivate(where("credential.$id").is(new ObjectId(credentialId)));
    }

    /**
     * Shared by the lookup and the deactivation so both match the refresh token reference the same
     * way.
     */
    private static Criteria byRefreshToken(String refreshTokenId) {
        return where("createByRefreshToken.$id").is(new ObjectId(refreshTokenId));
    }

    private void deactivate(Criteria criteria) {
        // Sets only the status field, on every matching document; running it twice leaves the same
        // state.
        mongoTemplate.updateMulti(new Query(criteria), Update.update("status", RefreshTokenEntity.Status.INACTIVE),
                AccessTokenDoc.class);
    }
}
