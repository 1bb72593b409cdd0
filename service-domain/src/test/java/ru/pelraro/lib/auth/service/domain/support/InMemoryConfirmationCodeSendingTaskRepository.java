/*
 * Keeps code sending tasks in the shared map and gives back the ones that are pending and due.
 */
package ru.pelraro.lib.auth.service.domain.support;

import java.time.Instant;
import java.util.List;
import java.util.stream.Collectors;

import ru.pelraro.abe.domain.port.filters.DeleteFilter;
import ru.pelraro.lib.auth.service.domain.confirmationCodeSendingTask.entity.ConfirmationCodeSendingTaskEntity;
import ru.pelraro.lib.auth.service.domain.confirmationCodeSendingTask.port.ConfirmationCodeSendingTaskRepository;

public class InMemoryConfirmationCodeSendingTaskRepository extends InMemoryRepository<ConfirmationCodeSendingTaskEntity, DeleteFilter> implements ConfirmationCodeSendingTaskRepository {

    /**
     * PENDING tasks whose next attempt is due.
     */
    @Override
    public List<ConfirmationCodeSendingTaskEntity> findPending(Long limit) {
        // A task is due when its next attempt time is now or earlier. At most limit due tasks come
        // back, in insertion order. limit is unboxed for Stream.limit, so it must be non-null and
        // not negative.
        return store.values().stream()
                .filter(t -> t.getStatus() == ConfirmationCodeSendingTaskEntity.Status.PENDING)
                .filter(t -> !t.getNextSendAttemptAt().isAfter(Instant.now()))
                .limit(limit)
                .collect(Collectors.toList());
    }
}
