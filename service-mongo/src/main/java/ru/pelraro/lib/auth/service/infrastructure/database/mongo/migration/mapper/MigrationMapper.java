/*
 * Copies migration records between MigrationEntity and MigrationDoc field by field. Unlike the
 * credential, preference and role mappers, it keeps the id a String in both directions with no
 * ObjectId parsing, so the entity's id is stored as the document's _id exactly as it stands.
 */
package ru.pelraro.lib.auth.service.infrastructure.database.mongo.migration.mapper;

import com.rcore.commons.mapper.ExampleDataMapper;

import org.springframework.stereotype.Component;

import ru.pelraro.lib.auth.service.domain.migration.entity.MigrationEntity;
import ru.pelraro.lib.auth.service.infrastructure.database.mongo.migration.documents.MigrationDoc;

@Component
public class MigrationMapper implements ExampleDataMapper<MigrationEntity, MigrationDoc> {

    @Override
    public MigrationDoc map(MigrationEntity entity) {
        var doc = new MigrationDoc();
        doc.setId(entity.getId());
        doc.setVersion(entity.getVersion());
        doc.setCreatedAt(entity.getCreatedAt());
        doc.setUpdatedAt(entity.getUpdatedAt());
        return doc;
    }

    @Override
    public MigrationEntity inverseMap(MigrationDoc doc) {
        var entity = new MigrationEntity(doc.getId());
        entity.setVersion(doc.getVersion());
        entity.setCreatedAt(doc.getCreatedAt());
        entity.setUpdatedAt(doc.getUpdatedAt());
        return entity;
    }
}
