/*
 * Base event that carries a confirmation code entity to event handlers. Its four constructors
 * differ only in whether a trace id and an instant are also passed to AbstractEvent.
 */
package ru.pelraro.lib.auth.service.domain.confirmationCode.event;

import com.rcore.event.driven.AbstractEvent;

import java.time.Instant;

import ru.pelraro.lib.auth.service.domain.confirmationCode.entity.ConfirmationCodeEntity;

public class ConfirmationCodeEvent extends AbstractEvent {
    /**
     * Stored by reference, so handlers see the same entity instance the publisher passed in.
     */
    private final ConfirmationCodeEntity confirmationCode;

    public ConfirmationCodeEvent(String traceId, ConfirmationCodeEntity confirmationCode) {
        super(traceId);
        this.confirmationCode = confirmationCode;
    }

    public ConfirmationCodeEvent(String traceId, Instant date, ConfirmationCodeEntity confirmationCode) {
        super(traceId, date);
        this.confirmationCode = confirmationCode;
    }

    public ConfirmationCodeEvent(Instant date, ConfirmationCodeEntity confirmationCode) {
        super(date);
        this.confirmationCode = confirmationCode;
    }

    /**
     * AbstractEvent's no-argument constructor runs implicitly, so trace id and date are whatever
     * that constructor sets.
     */
    public ConfirmationCodeEvent(ConfirmationCodeEntity confirmationCode) {
        this.confirmationCode = confirmationCode;
    }

    public ConfirmationCodeEntity getConfirmationCode() {
        return confirmationCode;
    }
}
