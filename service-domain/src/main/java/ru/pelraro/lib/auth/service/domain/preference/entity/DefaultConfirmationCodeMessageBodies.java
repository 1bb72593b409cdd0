package ru.pelraro.lib.auth.service.domain.preference.entity;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Templates used when no specific message body is chosen. The no-args constructor sets a body for
 * each channel holding the "{code}" placeholder; the builder leaves unset bodies null.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class DefaultConfirmationCodeMessageBodies {

    private ConfirmationCodeMessageBodies.Message defaultSmsConfirmationCodeMessageBody =
            new ConfirmationCodeMessageBodies.Message("", "Confirmation code: {code}", null, null, null);

    private ConfirmationCodeMessageBodies.Message defaultEmailConfirmationCodeMessageBody =
            new ConfirmationCodeMessageBodies.Message("Confirmation code", "Confirmation code: {code}", null, null, null);
}
