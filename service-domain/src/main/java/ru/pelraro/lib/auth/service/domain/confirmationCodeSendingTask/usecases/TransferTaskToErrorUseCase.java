/*
 * Works with the in-progress and success use cases as a step in a sending task's state flow. The
 * task's error method sets its status and this use case only reads it. The retry delay comes from
 * service preferences, chosen by the destination type of the task's confirmation code, and the
 * task is saved either way.
 */
package ru.pelraro.lib.auth.service.domain.confirmationCodeSendingTask.usecases;

import com.rcore.domain.commons.usecase.UseCase;
import com.rcore.domain.commons.usecase.model.SingleOutput;
import com.rcore.domain.commons.usecase.model.VoidInputValues;

import java.time.Instant;

import lombok.AccessLevel;
import lombok.RequiredArgsConstructor;
import lombok.Value;

import ru.pelraro.lib.auth.service.domain.confirmationCodeSendingTask.entity.ConfirmationCodeSendingTaskEntity;
import ru.pelraro.lib.auth.service.domain.confirmationCodeSendingTask.port.ConfirmationCodeSendingTaskRepository;
import ru.pelraro.lib.auth.service.domain.preference.entity.ConfirmationCodeMessageWebhookProviders;
import ru.pelraro.lib.auth.service.domain.preference.usecase.GetServicePreferenceUseCase;

/**
 * Records a failed sending attempt. A task still under its attempts limit goes back to PENDING and
 * its next attempt is put off by the webhook provider's attempts timeout (seconds); otherwise it
 * ends in ERROR.
 */
@RequiredArgsConstructor
public class TransferTaskToErrorUseCase extends UseCase<TransferTaskToErrorUseCase.InputValues, SingleOutput<ConfirmationCodeSendingTaskEntity>> {
    /**
     * Stores the task after its status and retry time are set.
     */
    private final ConfirmationCodeSendingTaskRepository repository;
    /**
     * Supplies the service preferences that hold the webhook providers and their attempts
     * timeouts.
     */
    private final GetServicePreferenceUseCase getSettings;

    @Override
    public SingleOutput<ConfirmationCodeSendingTaskEntity> execute(InputValues inputValues) {
        ConfirmationCodeSendingTaskEntity task = inputValues.getTask();
        // The entity must set the status first, because the check below reads the status this call
        // leaves.
        task.error(inputValues.getError());

        // Only a task left PENDING gets a new attempt time here, and a task in any other status is
        // saved without one.
        if (task.getStatus() == ConfirmationCodeSendingTaskEntity.Status.PENDING) {
            // With no provider for the destination type, or a provider whose timeout is null
            // (Optional.map then yields empty), the timeout is 0, so the next attempt is due at
            // once.
            Long timeout = getSettings.execute(new VoidInputValues()).getValue()
                    .getWebhookProviderByType(task.getConfirmationCode().getConfirmationCodeDestinationType())
                    .map(ConfirmationCodeMessageWebhookProviders.Provider::getAttemptsTimeout)
                    .orElse(0L);
            // Example: a timeout of 30 puts the next attempt 30 seconds after now.
            task.setNextSendAttemptAt(Instant.now().plusSeconds(timeout));
        }

        // Saved whether the task will retry or has ended, so the recorded error and status persist
        // in both cases.
        repository.save(task);
        return SingleOutput.of(task);
    }

    /**
     * Immutable input whose constructor is private, so of is the only way to build it.
     */
    @Value
    @RequiredArgsConstructor(access = AccessLevel.PRIVATE)
    public static class InputValues implements UseCase.InputValues {
        ConfirmationCodeSendingTaskEntity task;
        String error;

        public static TransferTaskToErrorUseCase.InputValues of(ConfirmationCodeSendingTaskEntity task, String error) {
            return new InputValues(task, error);
        }
    }
}
