/*
 * Port for producing password recovery IDs of any chosen type.
 */
package ru.pelraro.lib.auth.service.domain.passwordRecovery.port;

import com.rcore.domain.commons.port.BaseIdGenerator;

public interface PasswordRecoveryIdGenerator<ID> extends BaseIdGenerator<ID> {
}
