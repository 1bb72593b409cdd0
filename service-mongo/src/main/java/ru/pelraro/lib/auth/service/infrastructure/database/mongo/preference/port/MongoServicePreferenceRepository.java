/*
 * Reads and writes the service preferences directly through MongoTemplate, converting with
 * ServicePreferenceDocMapper on each call. It does not use the soft-delete base class the other
 * repositories extend.
 */
package ru.pelraro.lib.auth.service.infrastructure.database.mongo.preference.port;

import java.util.Optional;

import lombok.RequiredArgsConstructor;

import org.springframework.data.domain.Sort;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.stereotype.Repository;

import ru.pelraro.lib.auth.service.domain.preference.entity.ServicePreferenceEntity;
import ru.pelraro.lib.auth.service.domain.preference.port.ServicePreferenceRepository;
import ru.pelraro.lib.auth.service.infrastructure.database.mongo.preference.mapper.ServicePreferenceDocMapper;
import ru.pelraro.lib.auth.service.infrastructure.database.mongo.preference.model.ServicePreferenceDoc;

@Repository
@RequiredArgsConstructor
public class MongoServicePreferenceRepository implements ServicePreferenceRepository {
    private final ServicePreferenceDocMapper mapper;
    private final MongoTemplate mongoTemplate;

    @Override
    public ServicePreferenceEntity save(ServicePreferenceEntity entity) {
        // MongoTemplate.save inserts when the document has no id and replaces the stored document
        // with the same id otherwise. Mapping the returned document back gives the caller the
        // assigned id.
        return mapper.inverseMap(mongoTemplate.save(mapper.map(entity)));
    }

    /**
     * The first stored preferences record, if any.
     */
    @Override
    public Optional<ServicePreferenceEntity> findOne() {
        // Documents with no createdAt sort before all others in ascending order.
        Query query = new Query().with(Sort.by(Sort.Direction.ASC, "createdAt"));
        return Optional.ofNullable(mongoTemplate.findOne(query, ServicePreferenceDoc.class)).map(mapper::inverseMap);
    }
}
