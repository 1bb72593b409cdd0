// Stand-in for the outside library io.pelraro.common.mongo: only the members this project calls.
package io.pelraro.common.mongo.port;

import com.rcore.commons.mapper.ExampleDataMapper;
import com.rcore.database.mongo.commons.query.AbstractExampleQuery;
import com.rcore.domain.commons.port.dto.SearchResult;

import io.pelraro.common.mongo.documents.BaseDeleteDocument;

import java.time.Instant;
import java.util.Optional;
import java.util.stream.Collectors;

import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.data.mongodb.core.query.Update;

import ru.pelraro.abe.domain.port.SafeDeleteCRUDRepository;
import ru.pelraro.abe.domain.port.filters.DeleteFilter;

/**
 * Mongo repository of entities E stored as documents D. delete only sets the document's deleted
 * flag; findById and exist then no longer see it (forceFindById still does), and searches select
 * by the filters the subclass's search query builds.
 */
public abstract class AbstractMongoSafeDeleteRepository<ID, E, D extends BaseDeleteDocument, F extends DeleteFilter>
        implements SafeDeleteCRUDRepository<ID, E, F> {

    protected final Class<D> documentClass;
    protected final ExampleDataMapper<E, D> mapper;
    protected final MongoTemplate mongoTemplate;

    protected AbstractMongoSafeDeleteRepository(Class<D> documentClass, ExampleDataMapper<E, D> mapper,
                                                MongoTemplate mongoTemplate) {
        this.documentClass = documentClass;
        this.mapper = mapper;
        this.mongoTemplate = mongoTemplate;
    }

    protected abstract AbstractExampleQuery getSearchQuery(F filters);

    /**
     * The stored name of the deleted flag of D ("deleted", or the name a subclass maps it to).
     */
    protected String deletedField() {
        return mongoTemplate.getConverter().getMappingContext()
                .getRequiredPersistentEntity(documentClass)
                .getRequiredPersistentProperty("deleted")
                .getFieldName();
    }

    protected Criteria notDeleted() {
        return Criteria.where(deletedField()).ne(true);
    }

    private Query byId(ID id, boolean onlyNotDeleted) {
        Criteria criteria = Criteria.where("_id").is(id);
        return new Query(onlyNotDeleted ? new Criteria().andOperator(criteria, notDeleted()) : criteria);
    }

    @Override
    public E save(E entity) {
        return mapper.inverseMap(mongoTemplate.save(mapper.map(entity)));
    }

    @Override
    public Boolean delete(ID id) {
        Update update = new Update().set(deletedField(), true).set("updatedAt", Instant.now());
        return mongoTemplate.updateFirst(byId(id, true), update, documentClass).getModifiedCount() > 0;
    }

    @Override
    public Optional<E> findById(ID id) {
        return Optional.ofNullable(mongoTemplate.findOne(byId(id, true), documentClass)).map(mapper::inverseMap);
    }

    /**
     * Finds the entity whether or not it is marked deleted.
     */
    public Optional<E> forceFindById(ID id) {
        return Optional.ofNullable(mongoTemplate.findOne(byId(id, false), documentClass)).map(mapper::inverseMap);
    }

    @Override
    public SearchResult<E> find(F filters) {
        AbstractExampleQuery searchQuery = getSearchQuery(filters);
        return SearchResult.withItemsAndCount(
                mongoTemplate.find(searchQuery.getQuery(), documentClass).stream()
                        .map(mapper::inverseMap)
                        .collect(Collectors.toList()),
                mongoTemplate.count(new Query(searchQuery.getCriteria()), documentClass));
    }

    @Override
    public boolean exist(ID id) {
        return mongoTemplate.exists(byId(id, true), documentClass);
    }
}
