/*
 * Tests the status transitions of a confirmation-code sending task through its use cases, all over
 * one in-memory store and one preference set. A task made for a phone-number code takes its
 * webhook URL and attempt limit from the SMS provider in the preferences. An error below that
 * limit sends the task back to PENDING and schedules the next attempt after the provider's
 * timeout; the error that reaches the limit leaves it in ERROR with every error message kept. A
 * success transfer sets SUCCESS and a sending time.
 */
package ru.pelraro.lib.auth.service.domain.confirmationCodeSendingTask;

import com.rcore.domain.commons.usecase.model.VoidInputValues;

import java.time.Instant;
import java.util.List;

import org.junit.jupiter.api.Test;

import ru.pelraro.lib.auth.service.domain.confirmationCode.entity.ConfirmationCodeDestinationType;
import ru.pelraro.lib.auth.service.domain.confirmationCode.entity.ConfirmationCodeEntity;
import ru.pelraro.lib.auth.service.domain.confirmationCodeSendingTask.entity.ConfirmationCodeSendingTaskEntity;
import ru.pelraro.lib.auth.service.domain.confirmationCodeSendingTask.entity.ConfirmationCodeSendingTaskEntity.Status;
import ru.pelraro.lib.auth.service.domain.confirmationCodeSendingTask.usecases.CreateTaskUseCase;
import ru.pelraro.lib.auth.service.domain.confirmationCodeSendingTask.usecases.TransferTaskToErrorUseCase;
import ru.pelraro.lib.auth.service.domain.confirmationCodeSendingTask.usecases.TransferTaskToInProgressUseCase;
import ru.pelraro.lib.auth.service.domain.confirmationCodeSendingTask.usecases.TransferTaskToSuccessUseCase;
import ru.pelraro.lib.auth.service.domain.preference.entity.ConfirmationCodeMessageWebhookProviders;
import ru.pelraro.lib.auth.service.domain.preference.entity.ConfirmationCodeMessageWebhookProviders.Provider;
import ru.pelraro.lib.auth.service.domain.preference.usecase.GetServicePreferenceUseCase;
import ru.pelraro.lib.auth.service.domain.support.InMemoryConfirmationCodeSendingTaskRepository;
import ru.pelraro.lib.auth.service.domain.support.InMemoryServicePreferenceRepository;
import ru.pelraro.lib.auth.service.domain.support.SequenceIdGenerator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class SendingTaskTransitionsTest {
    private final InMemoryConfirmationCodeSendingTaskRepository tasks = new InMemoryConfirmationCodeSendingTaskRepository();
    private final GetServicePreferenceUseCase getSettings = new InMemoryServicePreferenceRepository().getSettings();
    private final TransferTaskToInProgressUseCase toInProgress = new TransferTaskToInProgressUseCase(tasks);
    private final TransferTaskToSuccessUseCase toSuccess = new TransferTaskToSuccessUseCase(tasks);
    /**
     * Takes the settings because the attempt timeout and limit come from the provider preferences.
     */
    private final TransferTaskToErrorUseCase toError = new TransferTaskToErrorUseCase(tasks, getSettings);

    /**
     * SMS provider allows 2 attempts, 30 seconds apart.
     */
    private ConfirmationCodeSendingTaskEntity smsTask() {
        // Overwrites the providers on the preference object that getSettings returns, so
        // CreateTaskUseCase and the error transfer read these values.
        getSettings.execute(new VoidInputValues()).getValue().setDefaultConfirmationCodeMessageWebhookProviders(
                new ConfirmationCodeMessageWebhookProviders(new Provider("http://sms", 2L, 30L), new Provider("http://mail", 1L, 10L)));
        ConfirmationCodeEntity code = new ConfirmationCodeEntity();
        // The PHONE_NUMBER destination selects the SMS provider, as the URL assertion below
        // confirms.
        code.setConfirmationCodeDestinationType(ConfirmationCodeDestinationType.PHONE_NUMBER);
        return new CreateTaskUseCase(tasks, new SequenceIdGenerator("task"), getSettings)
                .execute(CreateTaskUseCase.InputValues.of(code)).getValue();
    }

    @Test
    void failedSendingIsRetriedAfterTheTimeoutUntilTheAttemptsLimit() {
        ConfirmationCodeSendingTaskEntity task = smsTask();
        assertEquals(2L, task.getSendAttemptsLimit());
        assertEquals("http://sms", task.getWebhookProviderUrl());

        // Each failure goes through IN_PROGRESS first, in the same order the broadcaster uses.
        toInProgress.execute(TransferTaskToInProgressUseCase.InputValues.of(task));
        assertEquals(Status.IN_PROGRESS, task.getStatus());
        // Taken before the error transfer, so the scheduled time computed inside it can only be at
        // or after this plus 30 seconds.
        Instant failedAt = Instant.now();
        toError.execute(TransferTaskToErrorUseCase.InputValues.of(task, "timeout"));
        // One failure against a limit of 2 returns the task to PENDING for a retry.
        assertEquals(Status.PENDING, task.getStatus());
        assertTrue(!task.getNextSendAttemptAt().isBefore(failedAt.plusSeconds(30)));

        toInProgress.execute(TransferTaskToInProgressUseCase.InputValues.of(task));
        toError.execute(TransferTaskToErrorUseCase.InputValues.of(task, "timeout again"));
        // The second failure reaches the limit of 2 attempts, so the task stays in ERROR.
        assertEquals(Status.ERROR, task.getStatus());
        assertEquals(2L, task.getSendAttempts());
        // Read back from the store, so the check covers the saved entity and shows both messages
        // kept in order.
        assertEquals(List.of("timeout", "timeout again"), tasks.findById(task.getId()).orElseThrow().getErrors());
    }

    @Test
    void sentTaskSucceeds() {
        ConfirmationCodeSendingTaskEntity task = smsTask();
        toInProgress.execute(TransferTaskToInProgressUseCase.InputValues.of(task));
        toSuccess.execute(TransferTaskToSuccessUseCase.InputValues.of(task));
        // Checked through the store to confirm the success transfer saved the new status.
        assertEquals(Status.SUCCESS, tasks.findById(task.getId()).orElseThrow().getStatus());
        assertNotNull(task.getSendingTime());
    }
}
