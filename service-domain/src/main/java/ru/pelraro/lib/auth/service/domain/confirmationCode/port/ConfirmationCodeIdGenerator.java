/*
 * Port for generating confirmation code ids, with the id type given by T.
 */
package ru.pelraro.lib.auth.service.domain.confirmationCode.port;

import com.rcore.domain.commons.port.BaseIdGenerator;

public interface ConfirmationCodeIdGenerator<T> extends BaseIdGenerator<T> {
}
