/*
 * Stores confirmation-code sending tasks in MongoDB through the soft-delete base repository.
 * Filtered searches honour only the deleted flag. findPending picks due tasks with its own query
 * and maps each document back through the inherited mapper.
 */
package ru.pelraro.lib.auth.service.infrastructure.database.mongo.confirmationCodeSendingTask.port;

import com.rcore.database.mongo.commons.query.AbstractExampleQuery;

import io.pelraro.common.mongo.port.AbstractMongoSafeDeleteRepository;
import io.pelraro.common.mongo.util.DeletedCriteria;

import java.time.Instant;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.data.domain.Sort;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.stereotype.Repository;

import ru.pelraro.abe.domain.port.filters.DeleteFilter;
import ru.pelraro.lib.auth.service.domain.confirmationCodeSendingTask.entity.ConfirmationCodeSendingTaskEntity;
import ru.pelraro.lib.auth.service.domain.confirmationCodeSendingTask.port.ConfirmationCodeSendingTaskRepository;
import ru.pelraro.lib.auth.service.infrastructure.database.mongo.confirmationCodeSendingTask.mapper.ConfirmationCodeSendingTaskDocMapper;
import ru.pelraro.lib.auth.service.infrastructure.database.mongo.confirmationCodeSendingTask.model.ConfirmationCodeSendingTaskDoc;

import static org.springframework.data.mongodb.core.query.Criteria.where;

@Repository
public class MongoConfirmationCodeSendingTaskRepository
        extends AbstractMongoSafeDeleteRepository<String, ConfirmationCodeSendingTaskEntity, ConfirmationCodeSendingTaskDoc, DeleteFilter>
        implements ConfirmationCodeSendingTaskRepository {

    public MongoConfirmationCodeSendingTaskRepository(ConfirmationCodeSendingTaskDocMapper mapper, MongoTemplate mongoTemplate) {
        super(ConfirmationCodeSendingTaskDoc.class, mapper, mongoTemplate);
    }

    @Override
    protected AbstractExampleQuery getSearchQuery(DeleteFilter filters) {
        // filters must be non-null, since getCriteria calls getDeleted on it. When filterCriteria
        // yields nothing, the empty Criteria adds no condition and every task matches.
        return new AbstractExampleQuery(filters) {
            @Override
            public Criteria getCriteria() {
                return DeletedCriteria.filterCriteria(filters.getDeleted()).orElseGet(Criteria::new);
            }
        };
    }

    /**
     * Pending tasks, not marked deleted, whose next attempt is due, the longest due first.
     */
    @Override
    public List<ConfirmationCodeSendingTaskEntity> findPending(Long limit) {
        // Instant.now() is read once, while the query is built, so a task that falls due during
        // the call waits for the next call. Example at 10:05 with limit 2: tasks due at 10:00,
        // 10:02 and 10:10 give the 10:00 and 10:02 ones.
        Query query = new Query(new Criteria().andOperator(
                where("status").is(ConfirmationCodeSendingTaskEntity.Status.PENDING),
                where("nextSendAttemptAt").lte(Instant.now()),
                DeletedCriteria.getNotDeletedCriteria()))
                .with(Sort.by(Sort.Direction.ASC, "nextSendAttemptAt"))
                .limit(limit.intValue());
        // The limit passed in must be non-null. intValue truncates values above Integer.MAX_VALUE,
        // and MongoDB reads a limit of 0 as no limit, so then every due task comes back.
        return mongoTemplate.find(query, ConfirmationCodeSendingTaskDoc.class).stream()
                .map(mapper::inverseMap)
                .collect(Collectors.toList());
    }
}
