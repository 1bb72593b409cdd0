/*
 * Spring repository for role access entities stored as RoleAccessDoc, built on the inherited
 * generic base. Besides the filtered search, it resolves the accesses a set of roles grants. It
 * first reads RoleDoc documents, then reads the access documents their accessIds point at. It also
 * looks up the god-mode access by the three fields of the entity RoleAccessEntity.createGodMode
 * builds.
 */
package ru.pelraro.lib.auth.service.infrastructure.database.mongo.roleAccess.port;

import com.rcore.database.mongo.commons.query.AbstractExampleQuery;

import io.pelraro.common.mongo.port.AbstractMongoSafeDeleteRepository;
import io.pelraro.common.mongo.util.IsDeletedCriteria;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.bson.types.ObjectId;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.stereotype.Repository;

import ru.pelraro.lib.auth.service.domain.roleAccess.entity.RoleAccessEntity;
import ru.pelraro.lib.auth.service.domain.roleAccess.port.RoleAccessRepository;
import ru.pelraro.lib.auth.service.domain.roleAccess.port.filters.RoleAccessFilters;
import ru.pelraro.lib.auth.service.infrastructure.database.mongo.role.model.RoleDoc;
import ru.pelraro.lib.auth.service.infrastructure.database.mongo.roleAccess.mapper.RoleAccessDocMapper;
import ru.pelraro.lib.auth.service.infrastructure.database.mongo.roleAccess.model.RoleAccessDoc;
import ru.pelraro.lib.auth.service.infrastructure.database.mongo.roleAccess.query.FindWithFiltersQuery;

import static org.springframework.data.mongodb.core.query.Criteria.where;

@Repository
public class MongoRoleAccessRepository
        extends AbstractMongoSafeDeleteRepository<String, RoleAccessEntity, RoleAccessDoc, RoleAccessFilters>
        implements RoleAccessRepository {

    public MongoRoleAccessRepository(RoleAccessDocMapper mapper, MongoTemplate mongoTemplate) {
        super(RoleAccessDoc.class, mapper, mongoTemplate);
    }

    @Override
    protected AbstractExampleQuery getSearchQuery(RoleAccessFilters filters) {
        return new FindWithFiltersQuery(filters);
    }

    /**
     * The accesses, not marked deleted, held by the roles with these ids that are not marked
     * deleted.
     */
    @Override
    public List<RoleAccessEntity> findAccessesByRoles(List<String> roles) {
        // Ids that are not valid ObjectId strings, such as "abc" (not 24 hex characters), are
        // dropped silently; a null list throws. If no id remains, $in on an empty list matches
        // nothing and the result is empty.
        List<ObjectId> roleIds = roles.stream().filter(ObjectId::isValid).map(ObjectId::new).collect(Collectors.toList());
        // First query: only roles not marked deleted contribute. A role with null accessIds adds
        // nothing, and distinct collapses shared ids, so roles holding [x, y] and [y] give [x, y].
        List<ObjectId> accessIds = mongoTemplate.find(new Query(new Criteria().andOperator(
                        where("_id").in(roleIds), IsDeletedCriteria.getNotDeletedCriteria())), RoleDoc.class).stream()
                .flatMap(role -> Optional.ofNullable(role.getAccessIds()).stream().flatMap(List::stream))
                .filter(ObjectId::isValid).map(ObjectId::new).distinct()
                .collect(Collectors.toList());
        // Second query: accesses marked deleted are left out even when a live role still lists
        // them; the order is whatever the database returns.
        return mongoTemplate.find(new Query(new Criteria().andOperator(
                        where("_id").in(accessIds), IsDeletedCriteria.getNotDeletedCriteria())), RoleAccessDoc.class).stream()
                .map(mapper::inverseMap)
                .collect(Collectors.toList());
    }

    /**
     * The access to every path of every service by any method, as RoleAccessEntity.createGodMode
     * makes it.
     */
    @Override
    public Optional<RoleAccessEntity> findGodModeAccess() {
        // Built only as a template, so changing the values createGodMode sets changes which
        // document this finds.
        RoleAccessEntity godMode = RoleAccessEntity.createGodMode();
        Query query = new Query(new Criteria().andOperator(
                where("serviceName").is(godMode.getServiceName()),
                where("method").is(godMode.getMethod()),
                where("requestPathPattern").is(godMode.getRequestPathPattern()),
                IsDeletedCriteria.getNotDeletedCriteria()));
        // If several live documents carry those three values, findOne returns only one of them;
        // none gives an empty result.
        return Optional.ofNullable(mongoTemplate.findOne(query, RoleAccessDoc.class)).map(mapper::inverseMap);
    }
}
