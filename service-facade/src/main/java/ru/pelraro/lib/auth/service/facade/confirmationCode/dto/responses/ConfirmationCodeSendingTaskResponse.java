/*
 * Shape of a task that sends a confirmation code, holding timestamps, attempt counters, error
 * messages and the nested code; Lombok generates the constructors, builder, accessors, equals and
 * toString.
 */
package ru.pelraro.lib.auth.service.facade.confirmationCode.dto.responses;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.time.Instant;
import java.util.List;

@AllArgsConstructor
@NoArgsConstructor
@Data
@Builder
public class ConfirmationCodeSendingTaskResponse {
    private String id;
    private Instant createdAt;
    private Instant updatedAt;
    private ConfirmationCodeResponse confirmationCode;
    private Status status;
    private Instant sendingTime;
    private Long sendAttemptsLimit;
    private Long sendAttempts;
    private List<String> errors;
    private Instant nextSendAttemptAt;
    /**
     * Lombok names this boolean's accessors isDeleted() and setDeleted(), so the setter drops the
     * is prefix.
     */
    private boolean isDeleted;

    public enum Status {
        PENDING,
        IN_PROGRESS,
        SUCCESS,
        ERROR
    }
}
