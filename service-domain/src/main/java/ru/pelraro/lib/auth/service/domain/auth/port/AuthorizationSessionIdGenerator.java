/*
 * Port for generating authorization session ids of type T, as a BaseIdGenerator.
 */
package ru.pelraro.lib.auth.service.domain.auth.port;

import com.rcore.domain.commons.port.BaseIdGenerator;

public interface AuthorizationSessionIdGenerator<T> extends BaseIdGenerator<T> {}
