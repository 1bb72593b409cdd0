/*
 * Builds a credential response, on its own or inside a session response from
 * AuthorizationSessionResponseMapper. map copies scalar fields and rebuilds email and phone as
 * response value objects that keep their confirmation flags. Each role link goes through mapRole.
 * The class has no dependencies and keeps no state.
 */
package ru.pelraro.lib.auth.integration.inner.credential.mapper;

import java.util.Optional;
import java.util.stream.Collectors;

import org.springframework.stereotype.Component;

import ru.pelraro.lib.auth.service.domain.credential.entity.CredentialEntity;
import ru.pelraro.lib.auth.service.domain.role.entity.RoleEntity;
import ru.pelraro.lib.auth.service.facade.credential.dto.requests.CreateCredentialRequest;
import ru.pelraro.lib.auth.service.facade.credential.dto.responses.CredentialResponse;

/**
 * Turns a credential into its response. The password is never exposed; each role is flattened to
 * the role's id, name and code plus its block flag for this credential. Enums cross by constant
 * name and nulls stay null.
 */
@Component
public class CredentialResponseMapper {

    /**
     * The entity must be non-null. A null roles list stays null while an empty list becomes an
     * empty list, so callers can tell the two apart.
     */
    public CredentialResponse map(CredentialEntity entity) {
        // The two confirmation code enums are converted to nested enums of CreateCredentialRequest
        // by constant name. A name missing there makes valueOf throw IllegalArgumentException.
        return CredentialResponse.builder()
                .id(entity.getId())
                .createdAt(entity.getCreatedAt())
                .updatedAt(entity.getUpdatedAt())
                .username(entity.getUsername())
                .email(Optional.ofNullable(entity.getEmail())
                        .map(e -> new CredentialResponse.Email(e.getValue(), e.isConfirmed()))
                        .orElse(null))
                .phoneNumber(Optional.ofNullable(entity.getPhoneNumber())
                        .map(p -> new CredentialResponse.PhoneNumber(p.getValue(), p.getIsoTwoLetterCountryCode(), p.isConfirmed()))
                        .orElse(null))
                .roles(Optional.ofNullable(entity.getRoles())
                        .map(roles -> roles.stream()
                                .map(this::mapRole)
                                .collect(Collectors.toList()))
                        .orElse(null))
                .isBlocked(entity.isBlocked())
                .isDeleted(entity.isDeleted())
                .confirmationCodeDestinationType(Optional.ofNullable(entity.getConfirmationCodeDestinationType())
                        .map(t -> CreateCredentialRequest.ConfirmationCodeDestinationType.valueOf(t.name()))
                        .orElse(null))
                .confirmationCodeType(Optional.ofNullable(entity.getConfirmationCodeType())
                        .map(t -> CreateCredentialRequest.Type.valueOf(t.name()))
                        .orElse(null))
                .build();
    }

    /**
     * Reads identity fields from the linked role, but takes isBlocked from the link object itself,
     * not from the role.
     */
    private CredentialResponse.Role mapRole(CredentialEntity.Role role) {
        // A link without a role object still yields an entry. Its id, name and code are null, and
        // only the block flag is set.
        var roleEntity = Optional.ofNullable(role.getRole());
        return CredentialResponse.Role.builder()
                .id(roleEntity.map(RoleEntity::getId).orElse(null))
                .name(roleEntity.map(RoleEntity::getName).orElse(null))
                .code(roleEntity.map(RoleEntity::getCode).orElse(null))
                .isBlocked(role.isBlocked())
                .build();
    }
}
