/*
 * Produces the text body sent with a confirmation code. It reads the current service preferences
 * and takes the email template when the code's destination type is EMAIL, or the SMS template for
 * any other destination. It then fills the code into that template.
 */
package ru.pelraro.lib.auth.service.domain.confirmationCode.port.impl;

import com.rcore.domain.commons.usecase.model.VoidInputValues;

import lombok.AllArgsConstructor;
import lombok.val;
import ru.pelraro.lib.auth.service.domain.confirmationCode.entity.ConfirmationCodeDestinationType;
import ru.pelraro.lib.auth.service.domain.confirmationCode.entity.ConfirmationCodeEntity;
import ru.pelraro.lib.auth.service.domain.confirmationCode.port.ConfirmationCodeMessageBuilder;
import ru.pelraro.lib.auth.service.domain.preference.usecase.GetServicePreferenceUseCase;

@AllArgsConstructor
public class DefaultConfirmationCodeMessageBuilder extends ConfirmationCodeMessageBuilder {
    private final GetServicePreferenceUseCase getSettings;

    @Override
    public String build(ConfirmationCodeEntity confirmationCode) {
        val settings = getSettings.execute(new VoidInputValues()).getValue();
        val message = confirmationCode.getConfirmationCodeDestinationType().equals(ConfirmationCodeDestinationType.EMAIL) ?
                settings.getDefaultConfirmationCodeMessageBodies().getDefaultEmailConfirmationCodeMessageBody().getMessage() :
                settings.getDefaultConfirmationCodeMessageBodies().getDefaultSmsConfirmationCodeMessageBody().getMessage();

        // Plain text replacement of every "{code}" occurrence: for example, template "Code:
        // {code}" with code "4821" gives "Code: 4821". The code must already be set on the entity,
        // because a null replacement makes String.replace throw.
        return message.replace("{code}", confirmationCode.getCode());
    }
}
