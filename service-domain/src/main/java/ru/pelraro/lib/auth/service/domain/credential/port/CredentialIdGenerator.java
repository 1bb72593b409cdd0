package ru.pelraro.lib.auth.service.domain.credential.port;

import com.rcore.domain.commons.port.BaseIdGenerator;

/**
 * Id generator port for credentials.
 */
public interface CredentialIdGenerator<T> extends BaseIdGenerator<T> {
}
