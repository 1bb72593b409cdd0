/*
 * Converts roles between entity and document. It flattens the accesses to their ids on write and
 * loads them back from MongoDB on read. inverseMap therefore costs one extra query for each role
 * that has access ids, and CredentialDocMapper pays that cost for every role of every credential
 * it reads.
 */
package ru.pelraro.lib.auth.service.infrastructure.database.mongo.role.mapper;

import com.rcore.commons.mapper.ExampleDataMapper;

import io.pelraro.common.mongo.util.IsDeletedCriteria;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;

import org.bson.types.ObjectId;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.stereotype.Component;

import ru.pelraro.lib.auth.service.domain.role.entity.RoleEntity;
import ru.pelraro.lib.auth.service.domain.role.port.RoleIdGenerator;
import ru.pelraro.lib.auth.service.domain.roleAccess.entity.RoleAccessEntity;
import ru.pelraro.lib.auth.service.infrastructure.database.mongo.role.model.RoleDoc;
import ru.pelraro.lib.auth.service.infrastructure.database.mongo.roleAccess.mapper.RoleAccessDocMapper;
import ru.pelraro.lib.auth.service.infrastructure.database.mongo.roleAccess.model.RoleAccessDoc;

/**
 * A role document keeps only the ids of its accesses; reading it loads those accesses that are
 * not marked deleted.
 */
@Component
@RequiredArgsConstructor
public class RoleDocMapper implements ExampleDataMapper<RoleEntity, RoleDoc> {
    private final RoleIdGenerator<ObjectId> idGenerator;
    private final RoleAccessDocMapper roleAccessDocMapper;
    private final MongoTemplate mongoTemplate;

    @Override
    public RoleDoc map(RoleEntity entity) {
        // A null access list is written as an empty one. Only each access's id is kept, so the
        // access documents themselves are stored apart from the role.
        return RoleDoc.builder()
                .id(idGenerator.parse(entity.getId()))
                .createdAt(entity.getCreatedAt())
                .updatedAt(entity.getUpdatedAt())
                .deleted(entity.isDeleted())
                .name(entity.getName())
                .code(entity.getCode())
                .isRegistrationAllowed(entity.isRegistrationAllowed())
                .accessIds(Optional.ofNullable(entity.getAccesses()).stream().flatMap(List::stream)
                        .map(RoleAccessEntity::getId)
                        .collect(Collectors.toList()))
                .build();
    }

    @Override
    public RoleEntity inverseMap(RoleDoc doc) {
        // The accesses are fetched each time a role is read, so they reflect what is stored at
        // read time, not at the time the role was saved.
        return RoleEntity.builder()
                .id(doc.getId().toString())
                .createdAt(doc.getCreatedAt())
                .updatedAt(doc.getUpdatedAt())
                .isDeleted(doc.isDeleted())
                .name(doc.getName())
                .code(doc.getCode())
                .isRegistrationAllowed(doc.isRegistrationAllowed())
                .accesses(findAccesses(doc.getAccessIds()))
                .build();
    }

    private List<RoleAccessEntity> findAccesses(List<String> accessIds) {
        if (accessIds == null || accessIds.isEmpty()) {
            return new ArrayList<>();
        }
        // Ids that are not valid ObjectId strings are dropped without error. If none remain, the
        // $in over an empty list still runs and matches nothing.
        List<ObjectId> ids = accessIds.stream().filter(ObjectId::isValid).map(ObjectId::new).collect(Collectors.toList());
        Query query = new Query(new Criteria().andOperator(
                Criteria.where("_id").in(ids),
                IsDeletedCriteria.getNotDeletedCriteria()));
        // No sort is set, so the accesses come back in MongoDB's order rather than the order of
        // accessIds, and duplicate ids yield one access. Example: ids [a, an invalid string, b],
        // where b is marked deleted, give only a's access.
        return mongoTemplate.find(query, RoleAccessDoc.class).stream()
                .map(roleAccessDocMapper::inverseMap)
                .collect(Collectors.toList());
    }
}
