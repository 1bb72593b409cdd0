/*
 * Converts confirmation code sending tasks between the domain entity and its MongoDB document,
 * copying each field one to one in both directions. The id is the only field that changes form: it
 * is an ObjectId in the document and a string in the entity, and it is turned back through the
 * injected id generator. The nested confirmation code is handed to ConfirmationCodeDocMapper, so
 * that mapper must handle both directions for this one to work.
 */
package ru.pelraro.lib.auth.service.infrastructure.database.mongo.confirmationCodeSendingTask.mapper;

import com.rcore.commons.mapper.ExampleDataMapper;

import java.util.Optional;

import lombok.RequiredArgsConstructor;

import org.bson.types.ObjectId;
import org.springframework.stereotype.Component;

import ru.pelraro.lib.auth.service.domain.confirmationCodeSendingTask.entity.ConfirmationCodeSendingTaskEntity;
import ru.pelraro.lib.auth.service.domain.confirmationCodeSendingTask.port.ConfirmationCodeSendingTaskIdGenerator;
import ru.pelraro.lib.auth.service.infrastructure.database.mongo.confirmationCode.mapper.ConfirmationCodeDocMapper;
import ru.pelraro.lib.auth.service.infrastructure.database.mongo.confirmationCodeSendingTask.model.ConfirmationCodeSendingTaskDoc;

@Component
@RequiredArgsConstructor
public class ConfirmationCodeSendingTaskDocMapper implements ExampleDataMapper<ConfirmationCodeSendingTaskEntity, ConfirmationCodeSendingTaskDoc> {

    private final ConfirmationCodeDocMapper confirmationCodeDocMapper;
    private final ConfirmationCodeSendingTaskIdGenerator<ObjectId> idGenerator;

    @Override
    public ConfirmationCodeSendingTaskEntity inverseMap(ConfirmationCodeSendingTaskDoc doc) {
        var task = new ConfirmationCodeSendingTaskEntity();
        // The document must already have an id, because toString is called on it directly and a
        // null id would throw NullPointerException.
        task.setId(doc.getId().toString());
        task.setDeleted(doc.isDeleted());
        // A missing confirmation code stays null and never reaches the nested mapper.
        task.setConfirmationCode(Optional.ofNullable(doc.getConfirmationCode())
                .map(confirmationCodeDocMapper::inverseMap)
                .orElse(null));
        task.setCreatedAt(doc.getCreatedAt());
        task.setUpdatedAt(doc.getUpdatedAt());
        task.setErrors(doc.getErrors());
        task.setSendAttempts(doc.getSendAttempts());
        task.setSendAttemptsLimit(doc.getSendAttemptsLimit());
        task.setSendingTime(doc.getSendingTime());
        task.setStatus(doc.getStatus());
        task.setNextSendAttemptAt(doc.getNextSendAttemptAt());
        return task;
    }

    @Override
    public ConfirmationCodeSendingTaskDoc map(ConfirmationCodeSendingTaskEntity entity) {
        var task = new ConfirmationCodeSendingTaskDoc();
        // The string id is parsed by the generator port; how a null or malformed id is handled
        // depends on that implementation.
        task.setId(idGenerator.parse(entity.getId()));
        task.setDeleted(entity.isDeleted());
        task.setConfirmationCode(Optional.ofNullable(entity.getConfirmationCode())
                .map(confirmationCodeDocMapper::map)
                .orElse(null));
        task.setCreatedAt(entity.getCreatedAt());
        task.setUpdatedAt(entity.getUpdatedAt());
        // Errors, attempt counters, the limit, the schedule and the status are copied unchanged,
        // so the document keeps the retry state exactly as the entity holds it.
        task.setErrors(entity.getErrors());
        task.setSendAttempts(entity.getSendAttempts());
        task.setSendAttemptsLimit(entity.getSendAttemptsLimit());
        task.setSendingTime(entity.getSendingTime());
        task.setStatus(entity.getStatus());
        task.setNextSendAttemptAt(entity.getNextSendAttemptAt());
        return task;
    }
}
