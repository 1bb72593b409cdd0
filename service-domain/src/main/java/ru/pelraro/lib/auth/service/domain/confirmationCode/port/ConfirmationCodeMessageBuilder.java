/*
 * Abstract port that turns a confirmation code entity into message text.
 */
package ru.pelraro.lib.auth.service.domain.confirmationCode.port;

import ru.pelraro.lib.auth.service.domain.confirmationCode.entity.ConfirmationCodeEntity;

public abstract class ConfirmationCodeMessageBuilder {

    public abstract String build(ConfirmationCodeEntity confirmationCode);
}
