/*
 * Port that delivers a confirmation code, with the channel left to each implementation.
 */
package ru.pelraro.lib.auth.service.domain.confirmationCode.port;

import ru.pelraro.lib.auth.service.domain.confirmationCode.entity.ConfirmationCodeEntity;

public interface ConfirmationCodeSender {
    void send(ConfirmationCodeEntity confirmationCode);
}
