/*
 * Reacts to the creation of a confirmation code by queuing a sending task. When the session's
 * credential asks for a PERSONAL code type, it queues nothing.
 */
package ru.pelraro.lib.auth.service.domain.confirmationCode.event.handler;

import com.rcore.event.driven.EventHandler;

import lombok.AllArgsConstructor;
import ru.pelraro.lib.auth.service.domain.confirmationCode.entity.ConfirmationCodeEntity;
import ru.pelraro.lib.auth.service.domain.confirmationCode.event.ConfirmationCodeCreatedEvent;
import ru.pelraro.lib.auth.service.domain.confirmationCodeSendingTask.usecases.CreateTaskUseCase;

@AllArgsConstructor
public class ConfirmationCodeCreatedEventHandler implements EventHandler<ConfirmationCodeCreatedEvent> {
    /**
     * Supplied through the Lombok-generated all-args constructor.
     */
    private final CreateTaskUseCase createConfirmationCodeSendingTask;

    @Override
    public void onEvent(ConfirmationCodeCreatedEvent event) {
        ConfirmationCodeEntity confirmationCode = event.getConfirmationCode();

        // The null check comes first so equals is never called on a missing credential. A session
        // with no credential still gets a sending task; only PERSONAL credentials are skipped.
        if (confirmationCode.getAuthSession().getCredential() != null
                && confirmationCode
                        .getAuthSession()
                        .getCredential()
                        .getConfirmationCodeType()
                        .equals(ConfirmationCodeEntity.Type.PERSONAL)) {
            return;
        }

        // The task input is built straight from the created entity.
        createConfirmationCodeSendingTask.execute(CreateTaskUseCase.InputValues.of(confirmationCode));
    }
}
