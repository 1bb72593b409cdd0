/*
 * Narrows BaseIdGenerator to service preferences, keeping its type parameter T and adding no
 * methods.
 */
package ru.pelraro.lib.auth.service.domain.preference.port;

import com.rcore.domain.commons.port.BaseIdGenerator;

public interface ServicePreferenceIdGenerator<T> extends BaseIdGenerator<T> {}
