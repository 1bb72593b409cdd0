/*
 * Spring repository that stores role entities as RoleDoc documents through MongoTemplate and
 * converts them in both directions with RoleDocMapper. Generic persistence is inherited from the
 * base class. This class adds the search query built from RoleFilters, a lookup by code, and a
 * bulk update keyed by an access id.
 */
package ru.pelraro.lib.auth.service.infrastructure.database.mongo.role.port;

import com.rcore.database.mongo.commons.query.AbstractExampleQuery;
import com.rcore.database.mongo.commons.utils.CollectionNameUtils;

import io.pelraro.common.mongo.port.AbstractMongoSafeDeleteRepository;

import java.util.Optional;

import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.stereotype.Repository;

import ru.pelraro.lib.auth.service.domain.role.entity.RoleEntity;
import ru.pelraro.lib.auth.service.domain.role.port.RoleRepository;
import ru.pelraro.lib.auth.service.domain.role.port.filters.RoleFilters;
import ru.pelraro.lib.auth.service.infrastructure.database.mongo.role.mapper.RoleDocMapper;
import ru.pelraro.lib.auth.service.infrastructure.database.mongo.role.model.RoleDoc;
import ru.pelraro.lib.auth.service.infrastructure.database.mongo.role.query.DeleteAccessFromRolesQuery;
import ru.pelraro.lib.auth.service.infrastructure.database.mongo.role.query.FindByCodeQuery;
import ru.pelraro.lib.auth.service.infrastructure.database.mongo.role.query.FindWithFiltersQuery;

@Repository
public class MongoRoleRepository
        extends AbstractMongoSafeDeleteRepository<String, RoleEntity, RoleDoc, RoleFilters>
        implements RoleRepository {

    /**
     * Passes the document class, mapper and template to the base class; the mapper and
     * mongoTemplate used below are the inherited fields set here.
     */
    public MongoRoleRepository(RoleDocMapper mapper, MongoTemplate mongoTemplate) {
        super(RoleDoc.class, mapper, mongoTemplate);
    }

    public static String getCollectionName() {
        // Static, so callers can name the role collection without an instance; the name is
        // whatever CollectionNameUtils derives from RoleDoc.
        return CollectionNameUtils.getCollectionName(RoleDoc.class);
    }

    @Override
    protected AbstractExampleQuery getSearchQuery(RoleFilters filters) {
        // Each search call gets a new query object, which reads the given filters when its
        // criteria are built.
        return new FindWithFiltersQuery(filters);
    }

    @Override
    public Optional<RoleEntity> findByCode(String code) {
        // findOne yields null when nothing matches, and ofNullable turns that into an empty
        // result; when several documents match, only the one returned first is mapped.
        return Optional.ofNullable(mongoTemplate.findOne(FindByCodeQuery.of(code).getQuery(), RoleDoc.class))
                .map(mapper::inverseMap);
    }

    @Override
    public void deleteRoleAccessFromRole(String accessId) {
        DeleteAccessFromRolesQuery query = DeleteAccessFromRolesQuery.of(accessId);
        // updateMulti applies the query's update to every matching role document, not just the
        // first; the update result is discarded.
        mongoTemplate.updateMulti(query.getQuery(), query.getUpdate(), RoleDoc.class);
    }
}
