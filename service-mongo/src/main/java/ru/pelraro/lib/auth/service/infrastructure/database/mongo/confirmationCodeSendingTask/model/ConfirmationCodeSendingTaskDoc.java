/*
 * Stores one sending task as a soft-deletable MongoDB document. Its status and next-attempt time
 * are indexed, and these are the two fields findPending filters and sorts on.
 */
package ru.pelraro.lib.auth.service.infrastructure.database.mongo.confirmationCodeSendingTask.model;

import io.pelraro.common.mongo.documents.BaseDeleteDocument;

import java.time.Instant;
import java.util.List;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import org.springframework.data.mongodb.core.index.Indexed;
import org.springframework.data.mongodb.core.mapping.DBRef;
import org.springframework.data.mongodb.core.mapping.Document;

import ru.pelraro.lib.auth.service.domain.confirmationCodeSendingTask.entity.ConfirmationCodeSendingTaskEntity;
import ru.pelraro.lib.auth.service.infrastructure.database.mongo.confirmationCode.model.ConfirmationCodeDoc;

/**
 * A task to send one confirmation code, referring to the code's document.
 */
@Getter
@Setter
@SuperBuilder
@NoArgsConstructor
@Document
public class ConfirmationCodeSendingTaskDoc extends BaseDeleteDocument {
    /**
     * Saved as a DBRef pointing to the code's own document, not as an embedded copy, so the code
     * has to be stored on its own.
     */
    @DBRef private ConfirmationCodeDoc confirmationCode;
    @Indexed private ConfirmationCodeSendingTaskEntity.Status status;
    private Instant sendingTime;
    /**
     * Both counters are boxed Longs, so an unset value reads back as null.
     */
    private Long sendAttemptsLimit;
    private Long sendAttempts;
    private List<String> errors;
    @Indexed private Instant nextSendAttemptAt;
}
