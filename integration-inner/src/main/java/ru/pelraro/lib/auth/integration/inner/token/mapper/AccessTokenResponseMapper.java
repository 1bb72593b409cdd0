/*
 * Builds the access-token response from a stored token and hands nested objects to two injected
 * mappers. The credential goes to CredentialResponseMapper, and the refresh token the access token
 * was created by goes to RefreshTokenResponseMapper, which maps that token's credential once more.
 */
package ru.pelraro.lib.auth.integration.inner.token.mapper;

import java.util.Optional;

import lombok.RequiredArgsConstructor;
import org.springframework.stereotype.Component;

import ru.pelraro.lib.auth.integration.inner.credential.mapper.CredentialResponseMapper;
import ru.pelraro.lib.auth.service.domain.token.entity.AccessTokenEntity;
import ru.pelraro.lib.auth.service.facade.accessToken.dto.responses.AccessTokenResponse;
import ru.pelraro.lib.auth.service.facade.refreshToken.dto.responses.RefreshTokenResponse;

/**
 * Turns a stored access token into its response, with its credential and the refresh token it was
 * created by mapped by their own mappers. The status crosses by constant name.
 */
@Component
@RequiredArgsConstructor
public class AccessTokenResponseMapper {
    /**
     * Both mappers are final and set through the Lombok constructor, so Spring supplies them when
     * it creates this bean.
     */
    private final CredentialResponseMapper credentialResponseMapper;
    private final RefreshTokenResponseMapper refreshTokenResponseMapper;

    /**
     * Each nested part that is null stays null rather than being passed to its mapper. The status
     * goes through the refresh-token response's Status enum by constant name, so a name missing
     * there makes valueOf throw IllegalArgumentException.
     */
    public AccessTokenResponse map(AccessTokenEntity entity) {
        return AccessTokenResponse.builder()
                .id(entity.getId())
                .createdAt(entity.getCreatedAt())
                .updatedAt(entity.getUpdatedAt())
                .credential(Optional.ofNullable(entity.getCredential()).map(credentialResponseMapper::map).orElse(null))
                .ttl(entity.getTtl())
                .expireAt(entity.getExpireAt())
                .status(Optional.ofNullable(entity.getStatus())
                        .map(s -> RefreshTokenResponse.Status.valueOf(s.name()))
                        .orElse(null))
                .createByRefreshToken(Optional.ofNullable(entity.getCreateByRefreshToken())
                        .map(refreshTokenResponseMapper::map)
                        .orElse(null))
                .build();
    }
}
