/*
 * Supplies only the phone number for WebhookConfirmationCodeSender. The base class validates the
 * URL, builds the JSON body and posts it, and this subclass picks the recipient from the code's
 * auth session.
 */
package ru.pelraro.lib.auth.service.domain.confirmationCode.port.impl;

import java.util.Optional;

import ru.pelraro.lib.auth.service.domain.auth.entity.AuthSessionEntity;
import ru.pelraro.lib.auth.service.domain.auth.entity.LoginDetails;
import ru.pelraro.lib.auth.service.domain.confirmationCode.entity.ConfirmationCodeEntity;
import ru.pelraro.lib.auth.service.domain.confirmationCode.port.ConfirmationCodeMessageBuilder;
import ru.pelraro.lib.auth.service.domain.credential.entity.CredentialEntity;
import ru.pelraro.lib.auth.service.domain.credential.entity.PhoneNumber;

/**
 * Sends codes by SMS to the phone number signed in with, else to the credential's phone number.
 */
public class SmsConfirmationCodeSender extends WebhookConfirmationCodeSender {

    /**
     * The message builder goes to the base class, which uses it for the message text.
     */
    public SmsConfirmationCodeSender(ConfirmationCodeMessageBuilder messageBuilder) {
        super(messageBuilder);
    }

    /**
     * A null auth session throws NullPointerException here. The login phone's value is tried
     * first, then the credential's phone value. Blank values are skipped, and null comes back when
     * neither has text, so send throws for lack of a recipient.
     */
    @Override
    protected String recipient(ConfirmationCodeEntity confirmationCode) {
        AuthSessionEntity session = confirmationCode.getAuthSession();
        return firstWithText(
                Optional.ofNullable(session.getLoginDetails()).map(LoginDetails::getPhoneNumber).map(PhoneNumber::getValue).orElse(null),
                Optional.ofNullable(session.getCredential()).map(CredentialEntity::getPhoneNumber).map(PhoneNumber::getValue).orElse(null));
    }
}
