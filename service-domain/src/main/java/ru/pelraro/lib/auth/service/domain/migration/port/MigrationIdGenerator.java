/*
 * Migration-specific ID generator type that adds no methods of its own to BaseIdGenerator<T>.
 */
package ru.pelraro.lib.auth.service.domain.migration.port;

import com.rcore.domain.commons.port.BaseIdGenerator;

public interface MigrationIdGenerator<T> extends BaseIdGenerator<T> {
}
