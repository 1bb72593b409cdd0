/*
 * Stores migration entities in MongoDB by mapping them to MigrationDoc through MigrationMapper and
 * back. Besides the CRUD and search methods, it keeps one tracking record under the id
 * "MigrationEntity" that holds the applied version. getMigration loads that record or creates it,
 * and runMigration passes it to MigrateToV3_1_7, which also receives this repository and the
 * template.
 */
package ru.pelraro.lib.auth.service.infrastructure.database.mongo.migration.port;

import com.rcore.database.mongo.commons.query.FindByIdQuery;
import com.rcore.database.mongo.commons.utils.CollectionNameUtils;
import com.rcore.domain.commons.port.dto.SearchResult;

import java.util.Optional;
import java.util.stream.Collectors;

import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.stereotype.Repository;

import ru.pelraro.lib.auth.service.domain.migration.entity.MigrationEntity;
import ru.pelraro.lib.auth.service.domain.migration.port.MigrationRepository;
import ru.pelraro.lib.auth.service.domain.migration.port.filters.MigrationFilters;
import ru.pelraro.lib.auth.service.infrastructure.database.mongo.migration.documents.MigrationDoc;
import ru.pelraro.lib.auth.service.infrastructure.database.mongo.migration.manualMigrations.v3_1_7.migration.MigrateToV3_1_7;
import ru.pelraro.lib.auth.service.infrastructure.database.mongo.migration.mapper.MigrationMapper;
import ru.pelraro.lib.auth.service.infrastructure.database.mongo.migration.query.FindWithFiltersQuery;

@Repository
public class MongoMigrationRepository implements MigrationRepository {

    /**
     * Resolved once from MigrationDoc; save and delete pass it explicitly, while findById, find
     * and count locate the collection by the document class.
     */
    private static final String collectionName = CollectionNameUtils.getCollectionName(MigrationDoc.class);

    private final MongoTemplate mongoTemplate;
    private final MigrationMapper mapper;

    @Override
    public MigrationEntity save(MigrationEntity entity) {
        return mapper.inverseMap(mongoTemplate.save(mapper.map(entity), collectionName));
    }

    @Override
    public Boolean delete(String id) {
        // Returns true only when the removal matched at least one document, so an unknown id gives
        // false.
        long deleteCount = mongoTemplate.remove(FindByIdQuery.of(id).getQuery(), collectionName).getDeletedCount();
        return deleteCount > 0;
    }

    @Override
    public Optional<MigrationEntity> findById(String id) {
        // A missing document gives an empty Optional, and the mapper runs only on a found one.
        return Optional.ofNullable(mongoTemplate.findById(id, MigrationDoc.class)).map(mapper::inverseMap);
    }

    @Override
    public SearchResult<MigrationEntity> find(MigrationFilters filters) {
        Query query = new FindWithFiltersQuery(filters).getQuery();

        return SearchResult.withItemsAndCount(
            mongoTemplate.find(query, MigrationDoc.class)
                .stream()
                .map(mapper::inverseMap)
                .collect(Collectors.toList()),
            mongoTemplate.count(query.limit(0).skip(0), MigrationDoc.class)
        );
    }

    @Override
    public boolean exist(String id) {
        return false;
    }

    public Long count() {
        return mongoTemplate.count(new Query(), MigrationDoc.class);
    }

    /**
     * The first call on an empty collection saves a new record at version 0 and returns it. Later
     * calls return the stored record.
     */
    public MigrationEntity getMigration() {
        Optional<MigrationEntity> opt = findById("MigrationEntity");
        if(opt.isPresent()){
            return opt.get();
        }

        MigrationEntity migrationEntity = new MigrationEntity("MigrationEntity");
        migrationEntity.setVersion(0);
        save(migrationEntity);
        return migrationEntity;
    }

    /**
     * The v3.1.7 step runs only when its checkAvailable accepts the current record. The method
     * returns the entity that step produces, or the unchanged record otherwise.
     */
    public MigrationEntity runMigration(){
        MigrationEntity migrationEntity = getMigration();

        MigrateToV3_1_7 migrateToV3_1_7 = new MigrateToV3_1_7(this.mongoTemplate, this);
        if(migrateToV3_1_7.checkAvailable(migrationEntity)){
            migrationEntity = migrateToV3_1_7.checkAndRunMigration(migrationEntity);
        }

        return migrationEntity;
    }

    public MongoMigrationRepository(MongoTemplate mongoTemplate, MigrationMapper mapper) {
        this.mongoTemplate = mongoTemplate;
        this.mapper = mapper;
    }

}
