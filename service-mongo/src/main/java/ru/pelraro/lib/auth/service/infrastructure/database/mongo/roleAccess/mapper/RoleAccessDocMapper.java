/*
 * Converts role access entities to RoleAccessDoc documents and back, copying timestamps, the
 * deleted flag, service name, method and path pattern field by field. The id is the only field
 * transformed. The injected generator parses it into an ObjectId on the way in, and it is turned
 * back into its string form on the way out.
 */
package ru.pelraro.lib.auth.service.infrastructure.database.mongo.roleAccess.mapper;

import com.rcore.commons.mapper.ExampleDataMapper;

import lombok.RequiredArgsConstructor;

import org.bson.types.ObjectId;
import org.springframework.stereotype.Component;

import ru.pelraro.lib.auth.service.domain.roleAccess.entity.RoleAccessEntity;
import ru.pelraro.lib.auth.service.domain.roleAccess.port.RoleAccessIdGenerator;
import ru.pelraro.lib.auth.service.infrastructure.database.mongo.roleAccess.model.RoleAccessDoc;

@Component
@RequiredArgsConstructor
public class RoleAccessDocMapper implements ExampleDataMapper<RoleAccessEntity, RoleAccessDoc> {
    private final RoleAccessIdGenerator<ObjectId> idGenerator;

    @Override
    public RoleAccessDoc map(RoleAccessEntity entity) {
        return RoleAccessDoc.builder()
                .id(idGenerator.parse(entity.getId()))
                .createdAt(entity.getCreatedAt())
                .updatedAt(entity.getUpdatedAt())
                .deleted(entity.isDeleted())
                .serviceName(entity.getServiceName())
                .method(entity.getMethod())
                .requestPathPattern(entity.getRequestPathPattern())
                .build();
    }

    @Override
    public RoleAccessEntity inverseMap(RoleAccessDoc doc) {
        return RoleAccessEntity.builder()
                .id(doc.getId().toString())
                .createdAt(doc.getCreatedAt())
                .updatedAt(doc.getUpdatedAt())
                .isDeleted(doc.isDeleted())
                .serviceName(doc.getServiceName())
                .method(doc.getMethod())
                .requestPathPattern(doc.getRequestPathPattern())
                .build();
    }
}
