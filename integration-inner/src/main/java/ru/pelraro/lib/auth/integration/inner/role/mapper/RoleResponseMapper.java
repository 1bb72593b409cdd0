/*
 * Builds the role response that AuthorizationSessionResponseMapper uses for a session's target
 * role. Scalar fields are copied, and the access list is rebuilt element by element through
 * RoleAccessResponseMapper, keeping its order.
 */
package ru.pelraro.lib.auth.integration.inner.role.mapper;

import java.util.Optional;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;
import org.springframework.stereotype.Component;

import ru.pelraro.lib.auth.integration.inner.roleAccess.mapper.RoleAccessResponseMapper;
import ru.pelraro.lib.auth.service.domain.role.entity.RoleEntity;
import ru.pelraro.lib.auth.service.facade.role.dto.responses.RoleResponse;

/**
 * Turns a role into its response, with each access mapped by RoleAccessResponseMapper. A null
 * access list stays null.
 */
@Component
@RequiredArgsConstructor
public class RoleResponseMapper {
    private final RoleAccessResponseMapper roleAccessResponseMapper;

    /**
     * The entity must be non-null. An empty access list becomes an empty list, unlike a null one,
     * and what a null element becomes is left to RoleAccessResponseMapper.
     */
    public RoleResponse map(RoleEntity entity) {
        return RoleResponse.builder()
                .id(entity.getId())
                .createdAt(entity.getCreatedAt())
                .updatedAt(entity.getUpdatedAt())
                .name(entity.getName())
                .code(entity.getCode())
                .isDeleted(entity.isDeleted())
                .accesses(Optional.ofNullable(entity.getAccesses())
                        .map(accesses -> accesses.stream()
                                .map(roleAccessResponseMapper::map)
                                .collect(Collectors.toList()))
                        .orElse(null))
                .isRegistrationAllowed(entity.isRegistrationAllowed())
                .build();
    }
}
