/*
 * Stores credentials in MongoDB through the soft-delete base repository and adds lookups by email,
 * username, phone and role. The single-result lookups share findOne, which runs a query object's
 * getQuery and maps the first document back with the inherited mapper. findByRole runs two
 * queries, one for the items and one for their total count.
 */
package ru.pelraro.lib.auth.service.infrastructure.database.mongo.credential.port;

import com.rcore.database.mongo.commons.query.AbstractExampleQuery;
import com.rcore.database.mongo.commons.query.ExampleQuery;
import com.rcore.database.mongo.commons.utils.CollectionNameUtils;
import com.rcore.domain.commons.port.dto.SearchResult;

import io.pelraro.common.mongo.port.AbstractMongoSafeDeleteRepository;

import java.util.Optional;
import java.util.stream.Collectors;

import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.stereotype.Repository;

import ru.pelraro.lib.auth.service.domain.credential.entity.CredentialEntity;
import ru.pelraro.lib.auth.service.domain.credential.filters.SearchByRoleFilters;
import ru.pelraro.lib.auth.service.domain.credential.port.CredentialRepository;
import ru.pelraro.lib.auth.service.domain.credential.port.filters.CredentialFilters;
import ru.pelraro.lib.auth.service.infrastructure.database.mongo.credential.mapper.CredentialDocMapper;
import ru.pelraro.lib.auth.service.infrastructure.database.mongo.credential.model.CredentialDoc;
import ru.pelraro.lib.auth.service.infrastructure.database.mongo.credential.query.FindByEmailQuery;
import ru.pelraro.lib.auth.service.infrastructure.database.mongo.credential.query.FindByPhoneQuery;
import ru.pelraro.lib.auth.service.infrastructure.database.mongo.credential.query.FindByUsernameQuery;
import ru.pelraro.lib.auth.service.infrastructure.database.mongo.credential.query.FindWithFiltersQuery;
import ru.pelraro.lib.auth.service.infrastructure.database.mongo.credential.query.FindWithFiltersRoleQuery;

@Repository
public class MongoCredentialRepository
        extends AbstractMongoSafeDeleteRepository<String, CredentialEntity, CredentialDoc, CredentialFilters>
        implements CredentialRepository {

    public MongoCredentialRepository(CredentialDocMapper mapper, MongoTemplate mongoTemplate) {
        super(CredentialDoc.class, mapper, mongoTemplate);
    }

    /**
     * Static, so it needs no repository instance. The name is whatever CollectionNameUtils derives
     * from CredentialDoc.
     */
    public static String getCollectionName() {
        return CollectionNameUtils.getCollectionName(CredentialDoc.class);
    }

    /**
     * Overrides the base class's search-query hook with a FindWithFiltersQuery built from the
     * given filters.
     */
    @Override
    protected AbstractExampleQuery getSearchQuery(CredentialFilters filters) {
        return new FindWithFiltersQuery(filters);
    }

    @Override
    public Optional<CredentialEntity> findByEmail(String email) {
        return findOne(FindByEmailQuery.of(email));
    }

    @Override
    public Optional<CredentialEntity> findByUsername(String username) {
        return findOne(FindByUsernameQuery.of(username));
    }

    @Override
    public Optional<CredentialEntity> findByPhone(String phone) {
        return findOne(FindByPhoneQuery.of(phone));
    }

    @Override
    public SearchResult<CredentialEntity> findByRole(SearchByRoleFilters filters) {
        FindWithFiltersRoleQuery query = new FindWithFiltersRoleQuery(filters);
        // The items come from the full query, while the count uses a fresh Query that holds only
        // the criteria. Any skip or limit the full query carries therefore narrows the items but
        // not the count: with 45 matches and a limit of 20, the result has 20 items and a count of
        // 45. The two reads are separate, so a write between them can make the count and the items
        // disagree.
        return SearchResult.withItemsAndCount(
                mongoTemplate.find(query.getQuery(), CredentialDoc.class).stream()
                        .map(mapper::inverseMap)
                        .collect(Collectors.toList()),
                mongoTemplate.count(new Query(query.getCriteria()), CredentialDoc.class));
    }

    private Optional<CredentialEntity> findOne(ExampleQuery query) {
        // Empty when nothing matches, because MongoTemplate.findOne returns null then.
        return Optional.ofNullable(mongoTemplate.findOne(query.getQuery(), CredentialDoc.class)).map(mapper::inverseMap);
    }
}
