/*
 * Converts credentials between domain entities and MongoDB documents field by field. It parses the
 * string id into an ObjectId on write and prints it back on read. Roles go through RoleDocMapper
 * by way of mapRoles in both directions, so reading a credential also runs RoleDocMapper's access
 * query once for each role that has access ids.
 */
package ru.pelraro.lib.auth.service.infrastructure.database.mongo.credential.mapper;

import com.rcore.commons.mapper.ExampleDataMapper;

import java.util.List;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;

import org.bson.types.ObjectId;
import org.springframework.stereotype.Component;

import ru.pelraro.lib.auth.service.domain.credential.entity.CredentialEntity;
import ru.pelraro.lib.auth.service.domain.credential.port.CredentialIdGenerator;
import ru.pelraro.lib.auth.service.infrastructure.database.mongo.credential.model.CredentialDoc;
import ru.pelraro.lib.auth.service.infrastructure.database.mongo.role.mapper.RoleDocMapper;

/**
 * Converts credentials both ways; each role goes through RoleDocMapper with its block flag, and a
 * role whose document is gone is dropped.
 */
@Component
@RequiredArgsConstructor
public class CredentialDocMapper implements ExampleDataMapper<CredentialEntity, CredentialDoc> {
    private final CredentialIdGenerator<ObjectId> idGenerator;
    private final RoleDocMapper roleDocMapper;

    @Override
    public CredentialDoc map(CredentialEntity entity) {
        var doc = new CredentialDoc();
        doc.setId(idGenerator.parse(entity.getId()));
        doc.setCreatedAt(entity.getCreatedAt());
        doc.setUpdatedAt(entity.getUpdatedAt());
        doc.setDeleted(entity.isDeleted());
        doc.setUsername(entity.getUsername());
        doc.setPassword(entity.getPassword());
        doc.setEmail(entity.getEmail());
        doc.setPhoneNumber(entity.getPhoneNumber());
        // Only the referenced role's id ends up in storage, because CredentialDoc.Role holds it as
        // a @DBRef; the rest of the RoleDoc built here is not written with the credential. An
        // entity role whose getRole is null is dropped on write as well.
        doc.setRoles(mapRoles(entity.getRoles(), r -> r.getRole() == null ? null
                : new CredentialDoc.Role(roleDocMapper.map(r.getRole()), r.isBlocked())));
        doc.setBlocked(entity.isBlocked());
        doc.setPersonalConfirmationCode(entity.getPersonalConfirmationCode());
        doc.setConfirmationCodeType(entity.getConfirmationCodeType());
        doc.setConfirmationCodeDestinationType(entity.getConfirmationCodeDestinationType());
        return doc;
    }

    @Override
    public CredentialEntity inverseMap(CredentialDoc doc) {
        var entity = new CredentialEntity();
        // The document must carry an id, or this line throws.
        entity.setId(doc.getId().toString());
        entity.setCreatedAt(doc.getCreatedAt());
        entity.setUpdatedAt(doc.getUpdatedAt());
        entity.setDeleted(doc.isDeleted());
        entity.setUsername(doc.getUsername());
        entity.setPassword(doc.getPassword());
        entity.setEmail(doc.getEmail());
        entity.setPhoneNumber(doc.getPhoneNumber());
        // roleDocMapper.inverseMap queries MongoDB for each role's accesses, so a credential with
        // three roles that all have access ids costs three extra queries.
        entity.setRoles(mapRoles(doc.getRoles(), r -> r.getRole() == null ? null
                : new CredentialEntity.Role(roleDocMapper.inverseMap(r.getRole()), r.isBlocked())));
        entity.setBlocked(doc.isBlocked());
        entity.setPersonalConfirmationCode(doc.getPersonalConfirmationCode());
        entity.setConfirmationCodeType(doc.getConfirmationCodeType());
        entity.setConfirmationCodeDestinationType(doc.getConfirmationCodeDestinationType());
        return entity;
    }

    private static <A, B> List<B> mapRoles(List<A> roles, Function<A, B> mapRole) {
        // A null role list becomes an empty one, and nulls returned by mapRole are filtered out.
        // Roles [A, X, B], where X has no role, map to [A', B'].
        return Optional.ofNullable(roles).stream().flatMap(List::stream)
                .map(mapRole).filter(r -> r != null).collect(Collectors.toList());
    }
}
