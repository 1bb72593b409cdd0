/*
 * Event raised for a newly created confirmation code; it passes only the entity, so no trace id or
 * date reaches the parent.
 */
package ru.pelraro.lib.auth.service.domain.confirmationCode.event;

import ru.pelraro.lib.auth.service.domain.confirmationCode.entity.ConfirmationCodeEntity;

public class ConfirmationCodeCreatedEvent extends ConfirmationCodeEvent {

    public ConfirmationCodeCreatedEvent(ConfirmationCodeEntity confirmationCode) {
        super(confirmationCode);
    }
}
