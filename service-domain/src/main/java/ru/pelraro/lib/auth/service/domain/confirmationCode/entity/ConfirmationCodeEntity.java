/*
 * Holds one confirmation code together with its text, owning auth session, destination kind and
 * code type. Its status starts at NOT_CONFIRMED, and invalidate, expire and confirm overwrite it
 * without checking the current value. Lombok generates the builder, the no-arg constructor and the
 * accessors.
 */
package ru.pelraro.lib.auth.service.domain.confirmationCode.entity;

import java.time.Instant;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;
import ru.pelraro.abe.domain.entities.BaseDeleteEntity;
import ru.pelraro.lib.auth.service.domain.auth.entity.AuthSessionEntity;

@SuperBuilder
@NoArgsConstructor
@Getter
@Setter
public class ConfirmationCodeEntity extends BaseDeleteEntity<String> {
    private String code;

    /**
     * These initializers give empty strings instead of null when the no-arg constructor is used.
     */
    private String message = "";
    private String header = "";

    private String webhookProviderUrl;

    private AuthSessionEntity authSession;
    private ConfirmationCodeDestinationType confirmationCodeDestinationType;
    private Type type;

    private ConfirmationStatus confirmationStatus = ConfirmationStatus.NOT_CONFIRMED;

    private Instant confirmationAt;

    public void invalidate() {
        confirmationStatus = ConfirmationStatus.INVALIDATED;
    }

    public void expire() {
        confirmationStatus = ConfirmationStatus.EXPIRED;
    }

    public void confirm() {
        confirmationStatus = ConfirmationStatus.CONFIRMED;
        // Stamps the system-clock time; expire and invalidate leave confirmationAt unchanged.
        confirmationAt = Instant.now();
    }

    /**
     * Judged from the auth session's expiry, not from confirmationStatus, so a NOT_CONFIRMED code
     * can report expired. At exactly the expiry instant it is not expired yet, because isAfter is
     * strict. A null authSession throws NullPointerException.
     */
    public boolean isExpired() {
        return Instant.now().isAfter(authSession.getExpiredAt());
    }

    public enum Type {
        ONE_TIME,
        PERSONAL,
        GENERAL
    }

    public enum ConfirmationStatus {
        NOT_CONFIRMED,
        CONFIRMED,
        EXPIRED,
        INVALIDATED
    }
}
