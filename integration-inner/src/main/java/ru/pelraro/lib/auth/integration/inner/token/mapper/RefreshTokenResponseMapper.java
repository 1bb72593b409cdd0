package ru.pelraro.lib.auth.integration.inner.token.mapper;

import java.util.Optional;

import lombok.RequiredArgsConstructor;
import org.springframework.stereotype.Component;

import ru.pelraro.lib.auth.integration.inner.credential.mapper.CredentialResponseMapper;
import ru.pelraro.lib.auth.service.domain.token.entity.RefreshTokenEntity;
import ru.pelraro.lib.auth.service.facade.refreshToken.dto.responses.RefreshTokenResponse;

/**
 * Turns a stored refresh token into its response, with the credential mapped by
 * CredentialResponseMapper. The status crosses by constant name. The entity keeps no origin, so
 * createFromTokenId and createFromType stay null.
 */
@Component
@RequiredArgsConstructor
public class RefreshTokenResponseMapper {
    private final CredentialResponseMapper credentialResponseMapper;

    public RefreshTokenResponse map(RefreshTokenEntity entity) {
        return RefreshTokenResponse.builder()
                .id(entity.getId())
                .createdAt(entity.getCreatedAt())
                .updatedAt(entity.getUpdatedAt())
                .credential(Optional.ofNullable(entity.getCredential()).map(credentialResponseMapper::map).orElse(null))
                .ttl(entity.getTtl())
                .expireAt(entity.getExpireAt())
                .status(Optional.ofNullable(entity.getStatus())
                        .map(s -> RefreshTokenResponse.Status.valueOf(s.name()))
                        .orElse(null))
                .build();
    }
}
