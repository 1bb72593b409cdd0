/*
 * Builds the response for one confirmation code. Scalar fields are copied, and the attached auth
 * session is handed to AuthorizationSessionResponseMapper, which also maps that session's
 * credential and target role. InnerConfirmationCodeServiceFacade uses it for both search results
 * and lookups by id.
 */
package ru.pelraro.lib.auth.integration.inner.confirmationCode.mapper;

import java.util.Optional;

import lombok.RequiredArgsConstructor;
import org.springframework.stereotype.Component;

import ru.pelraro.lib.auth.integration.inner.authSessions.mapper.AuthorizationSessionResponseMapper;
import ru.pelraro.lib.auth.service.domain.confirmationCode.entity.ConfirmationCodeEntity;
import ru.pelraro.lib.auth.service.facade.confirmationCode.dto.responses.ConfirmationCodeResponse;

/**
 * Turns a stored confirmation code into its response, with its auth session mapped by the session
 * mapper. Enums cross by constant name and nulls stay null.
 */
@Component
@RequiredArgsConstructor
public class ConfirmationCodeResponseMapper {
    private final AuthorizationSessionResponseMapper authorizationSessionResponseMapper;

    /**
     * The entity must be non-null. Every present session is mapped in full, so each code in a
     * search result also carries its session's credential and role.
     */
    public ConfirmationCodeResponse map(ConfirmationCodeEntity entity) {
        // The three enums convert by name, so each domain constant needs a response constant with
        // the same name, or valueOf throws IllegalArgumentException. A null enum simply yields
        // null.
        return ConfirmationCodeResponse.builder()
                .id(entity.getId())
                .createdAt(entity.getCreatedAt())
                .updatedAt(entity.getUpdatedAt())
                .isDeleted(entity.isDeleted())
                .code(entity.getCode())
                .header(entity.getHeader())
                .message(entity.getMessage())
                .authSession(Optional.ofNullable(entity.getAuthSession())
                        .map(authorizationSessionResponseMapper::map).orElse(null))
                .confirmationCodeDestinationType(Optional.ofNullable(entity.getConfirmationCodeDestinationType())
                        .map(t -> ConfirmationCodeResponse.ConfirmationCodeDestinationType.valueOf(t.name())).orElse(null))
                .type(Optional.ofNullable(entity.getType())
                        .map(t -> ConfirmationCodeResponse.Type.valueOf(t.name())).orElse(null))
                .confirmationStatus(Optional.ofNullable(entity.getConfirmationStatus())
                        .map(s -> ConfirmationCodeResponse.ConfirmationStatus.valueOf(s.name())).orElse(null))
                .confirmationAt(entity.getConfirmationAt())
                .build();
    }
}
