package ru.pelraro.lib.auth.service.domain.token.port;

import com.rcore.domain.commons.port.BaseIdGenerator;

/**
 * Id generator port for refresh tokens; adds nothing to BaseIdGenerator.
 */
public interface RefreshTokenIdGenerator<T> extends BaseIdGenerator<T> {
}
