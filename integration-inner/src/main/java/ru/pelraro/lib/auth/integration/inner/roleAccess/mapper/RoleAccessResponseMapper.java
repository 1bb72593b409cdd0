/*
 * Copies a stored role access field by field into the builder-made response handed across the
 * integration layer. Nothing is looked up, saved or changed, and a null entity fails at the first
 * getter.
 */
package ru.pelraro.lib.auth.integration.inner.roleAccess.mapper;

import java.util.Optional;

import org.springframework.stereotype.Component;

import ru.pelraro.lib.auth.service.domain.roleAccess.entity.RoleAccessEntity;
import ru.pelraro.lib.auth.service.facade.roleAccess.dto.responses.RoleAccessResponse;

/**
 * Turns a role access into its response; the method crosses by constant name.
 */
@Component
public class RoleAccessResponseMapper {

    /**
     * A null method stays null instead of reaching valueOf. A method whose constant name the
     * response enum lacks makes valueOf throw IllegalArgumentException. The deleted flag is read
     * through isDeleted, the rest through plain getters.
     */
    public RoleAccessResponse map(RoleAccessEntity entity) {
        return RoleAccessResponse.builder()
                .id(entity.getId())
                .createdAt(entity.getCreatedAt())
                .updatedAt(entity.getUpdatedAt())
                .serviceName(entity.getServiceName())
                .method(Optional.ofNullable(entity.getMethod())
                        .map(m -> RoleAccessResponse.Method.valueOf(m.name()))
                        .orElse(null))
                .requestPathPattern(entity.getRequestPathPattern())
                .isDeleted(entity.isDeleted())
                .build();
    }
}
