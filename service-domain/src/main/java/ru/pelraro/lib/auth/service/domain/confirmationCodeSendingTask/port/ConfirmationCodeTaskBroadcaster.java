package ru.pelraro.lib.auth.service.domain.confirmationCodeSendingTask.port;

/**
 * Сигнализирует о том, что пора разослать задачи
 */
public interface ConfirmationCodeTaskBroadcaster {
    /**
     * Carries no task data; it only signals that sending should start.
     */
    void broadcast();
}
