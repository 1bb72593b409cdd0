/*
 * Role-specific id generator port; RoleConfig accepts it with any type argument.
 */
package ru.pelraro.lib.auth.service.domain.role.port;

import com.rcore.domain.commons.port.BaseIdGenerator;

public interface RoleIdGenerator<T> extends BaseIdGenerator<T> {
}
