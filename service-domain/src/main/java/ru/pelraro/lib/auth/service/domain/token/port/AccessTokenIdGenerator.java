package ru.pelraro.lib.auth.service.domain.token.port;

import com.rcore.domain.commons.port.BaseIdGenerator;

/**
 * Id generator port for access tokens; adds nothing to BaseIdGenerator.
 */
public interface AccessTokenIdGenerator<T> extends BaseIdGenerator<T> {
}
