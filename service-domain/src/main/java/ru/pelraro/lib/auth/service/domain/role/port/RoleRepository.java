/*
 * Role persistence port keyed by String ids and searched with RoleFilters. findByCode backs the
 * uniqueness check in CreateRoleUseCase, and deleteRoleAccessFromRole backs
 * DeleteAccessFromRolesUseCase.
 */
package ru.pelraro.lib.auth.service.domain.role.port;

import java.util.Optional;

import ru.pelraro.abe.domain.port.SafeDeleteCRUDRepository;
import ru.pelraro.lib.auth.service.domain.role.entity.RoleEntity;
import ru.pelraro.lib.auth.service.domain.role.port.filters.RoleFilters;

public interface RoleRepository extends SafeDeleteCRUDRepository<String, RoleEntity, RoleFilters> {
    Optional<RoleEntity> findByCode(String code);

    void deleteRoleAccessFromRole(String accessId);
}
