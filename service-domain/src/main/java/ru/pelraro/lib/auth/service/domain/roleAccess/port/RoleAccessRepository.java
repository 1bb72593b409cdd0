/*
 * Storage port for role accesses with soft-delete CRUD driven by RoleAccessFilters. It adds a
 * lookup of accesses by a list of role ids, used by FindAccessesByRoleIdsUseCase, and an optional
 * lookup of the god-mode access.
 */
package ru.pelraro.lib.auth.service.domain.roleAccess.port;

import java.util.List;
import java.util.Optional;

import ru.pelraro.abe.domain.port.SafeDeleteCRUDRepository;
import ru.pelraro.lib.auth.service.domain.roleAccess.entity.RoleAccessEntity;
import ru.pelraro.lib.auth.service.domain.roleAccess.port.filters.RoleAccessFilters;

public interface RoleAccessRepository extends SafeDeleteCRUDRepository<String, RoleAccessEntity, RoleAccessFilters> {

    List<RoleAccessEntity> findAccessesByRoles(List<String> roles);

    Optional<RoleAccessEntity> findGodModeAccess();


}
