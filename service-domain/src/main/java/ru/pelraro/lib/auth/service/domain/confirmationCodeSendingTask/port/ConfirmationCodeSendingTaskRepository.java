/*
 * Storage port for confirmation-code sending tasks: soft-delete CRUD keyed by String ids, plus one
 * extra lookup for pending tasks that takes a Long limit.
 */
package ru.pelraro.lib.auth.service.domain.confirmationCodeSendingTask.port;

import java.util.List;

import ru.pelraro.abe.domain.port.SafeDeleteCRUDRepository;
import ru.pelraro.abe.domain.port.filters.DeleteFilter;
import ru.pelraro.lib.auth.service.domain.confirmationCodeSendingTask.entity.ConfirmationCodeSendingTaskEntity;

public interface ConfirmationCodeSendingTaskRepository extends SafeDeleteCRUDRepository<String, ConfirmationCodeSendingTaskEntity, DeleteFilter> {
    List<ConfirmationCodeSendingTaskEntity> findPending(Long limit);
}
