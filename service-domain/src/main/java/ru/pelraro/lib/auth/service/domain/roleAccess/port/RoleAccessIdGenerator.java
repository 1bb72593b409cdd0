package ru.pelraro.lib.auth.service.domain.roleAccess.port;

import com.rcore.domain.commons.port.BaseIdGenerator;

/**
 * Генератор первичного ключа для {@link ru.pelraro.lib.auth.service.domain.roleAccess.entity.RoleAccessEntity}
 **/
public interface RoleAccessIdGenerator<T> extends BaseIdGenerator<T> {
}
