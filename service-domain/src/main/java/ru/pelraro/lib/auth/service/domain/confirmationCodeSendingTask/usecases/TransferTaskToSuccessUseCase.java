/*
 * Final step for a sending task whose code was delivered, next to the in-progress and error steps.
 * The entity sets its own status and time in success, and this use case saves it and returns the
 * same instance.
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
 * Marks a task as sent, recording the sending time, and stores it.
 */
@RequiredArgsConstructor
public class TransferTaskToSuccessUseCase extends UseCase<TransferTaskToSuccessUseCase.InputValues, SingleOutput<ConfirmationCodeSendingTaskEntity>> {
    private final ConfirmationCodeSendingTaskRepository repository;

    @Override
    public SingleOutput<ConfirmationCodeSendingTaskEntity> execute(InputValues inputValues) {
        // The task is mutated in place, so the caller's object already shows success before it is
        // stored.
        ConfirmationCodeSendingTaskEntity task = inputValues.getTask();
        task.success();
        // The save comes after success so that the stored record has the sending time. A failing
        // save propagates with the object already changed.
        repository.save(task);
        return SingleOutput.of(task);
    }

    /**
     * Immutable input that can only be built through of, because its constructor is private.
     */
    @Value
    @RequiredArgsConstructor(access = AccessLevel.PRIVATE)
    public static class InputValues implements UseCase.InputValues {
        ConfirmationCodeSendingTaskEntity task;

        public static TransferTaskToSuccessUseCase.InputValues of(ConfirmationCodeSendingTaskEntity task) {
            return new InputValues(task);
        }
    }
}
