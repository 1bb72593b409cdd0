/*
 * One of three status steps for a confirmation-code sending task, next to success and error. The
 * entity changes its own state in inProgress, and this use case saves it and returns the same
 * object.
 */
package ru.pelraro.lib.auth.service.domain.confirmationCodeSendingTask.usecases;

import com.rcore.domain.commons.usecase.UseCase;
import com.rcore.domain.commons.usecase.model.SingleOutput;

import lombok.AccessLevel;
import lombok.RequiredArgsConstructor;
import lombok.Value;

import ru.pelraro.lib.auth.service.domain.confirmationCodeSendingTask.entity.ConfirmationCodeSendingTaskEntity;
import ru.pelraro.lib.auth.service.domain.confirmationCodeSendingTask.port.ConfirmationCodeSendingTaskRepository;

/**
 * Marks a task as being sent, counting one more sending attempt, and stores it.
 */
@RequiredArgsConstructor
public class TransferTaskToInProgressUseCase extends UseCase<TransferTaskToInProgressUseCase.InputValues, SingleOutput<ConfirmationCodeSendingTaskEntity>> {
    private final ConfirmationCodeSendingTaskRepository repository;

    @Override
    public SingleOutput<ConfirmationCodeSendingTaskEntity> execute(InputValues inputValues) {
        // The task is changed in place, so the caller's reference shows the new state even before
        // the save.
        ConfirmationCodeSendingTaskEntity task = inputValues.getTask();
        task.inProgress();
        // Saving after the change persists the status and the raised attempt count. If the save
        // fails, the exception propagates while the object stays modified.
        repository.save(task);
        return SingleOutput.of(task);
    }

    /**
     * Immutable input, and the private constructor leaves of as its only factory.
     */
    @Value
    @RequiredArgsConstructor(access = AccessLevel.PRIVATE)
    public static class InputValues implements UseCase.InputValues {
        ConfirmationCodeSendingTaskEntity task;

        public static TransferTaskToInProgressUseCase.InputValues of(ConfirmationCodeSendingTaskEntity task) {
            return new InputValues(task);
        }
    }
}
