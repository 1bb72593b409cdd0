/*
 * Runs the confirmation-code task broadcaster on a fixed delay, so the next run starts a full
 * interval after the previous one finishes. The first run also waits one interval after start-up.
 */
package ru.pelraro.lib.auth.service.scheduling;

import lombok.RequiredArgsConstructor;

import org.springframework.context.annotation.Configuration;
import org.springframework.scheduling.annotation.EnableScheduling;
import org.springframework.scheduling.annotation.Scheduled;

import ru.pelraro.lib.auth.service.domain.confirmationCodeSendingTask.port.ConfirmationCodeTaskBroadcaster;

/**
 * Starts the sending of pending confirmation codes every
 * {@code pelraro.confirmation-code.broadcast-interval-ms} milliseconds (5000 by default).
 */
@Configuration
@EnableScheduling
@RequiredArgsConstructor
public class ConfirmationCodeBroadcastScheduler {
    private final ConfirmationCodeTaskBroadcaster confirmationCodeTaskBroadcaster;

    /**
     * The same property sets both delays, so changing it (as the test base does, to 3600000) also
     * postpones the first run.
     */
    @Scheduled(fixedDelayString = "${pelraro.confirmation-code.broadcast-interval-ms:5000}",
            initialDelayString = "${pelraro.confirmation-code.broadcast-interval-ms:5000}")
    public void broadcast() {
        confirmationCodeTaskBroadcaster.broadcast();
    }
}
