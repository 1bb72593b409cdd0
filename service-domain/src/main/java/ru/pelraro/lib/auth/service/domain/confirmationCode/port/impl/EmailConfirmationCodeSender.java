/*
 * Supplies only the e-mail address for WebhookConfirmationCodeSender. The base class checks the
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
import ru.pelraro.lib.auth.service.domain.credential.entity.Email;

/**
 * Sends codes by e-mail to the address signed in with, else to the credential's address.
 */
public class EmailConfirmationCodeSender extends WebhookConfirmationCodeSender {

    /**
     * The message builder goes to the base class, which calls it for the message text.
     */
    public EmailConfirmationCodeSender(ConfirmationCodeMessageBuilder messageBuilder) {
        super(messageBuilder);
    }

    /**
     * The code must carry an auth session, because a null session throws NullPointerException
     * here. The login e-mail wins over the credential's. A blank login e-mail falls through to the
     * credential's, and if neither has text the result is null, which makes send throw.
     */
    @Override
    protected String recipient(ConfirmationCodeEntity confirmationCode) {
        AuthSessionEntity session = confirmationCode.getAuthSession();
        return firstWithText(
                Optional.ofNullable(session.getLoginDetails()).map(LoginDetails::getEmail).orElse(null),
                Optional.ofNullable(session.getCredential()).map(CredentialEntity::getEmail).map(Email::getValue).orElse(null));
    }
}
