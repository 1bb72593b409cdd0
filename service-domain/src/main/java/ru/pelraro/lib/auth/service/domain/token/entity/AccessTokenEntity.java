package ru.pelraro.lib.auth.service.domain.token.entity;

import com.rcore.domain.security.model.AccessTokenData;
import com.rcore.domain.security.model.CredentialDetails;

import java.time.Instant;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;
import ru.pelraro.abe.domain.entities.BaseDeleteEntity;
import ru.pelraro.lib.auth.service.domain.credential.entity.CredentialEntity;

/**
 * Stored access token of one credential, issued from a refresh token within one auth session.
 */
@Getter
@Setter
@SuperBuilder
@NoArgsConstructor
public class AccessTokenEntity extends BaseDeleteEntity<String> {
    private CredentialEntity credential;
    private RefreshTokenEntity createByRefreshToken;
    private String authSessionId;
    /**
     * Lifetime in seconds the token was issued with.
     */
    private Long ttl;
    private Instant expireAt;
    /**
     * Random value generated for this token only.
     */
    private String salt;
    @Builder.Default
    private RefreshTokenEntity.Status status = RefreshTokenEntity.Status.ACTIVE;

    /**
     * Expired once moved to EXPIRED or once its expiry time has passed.
     */
    public boolean isExpired() {
        return status == RefreshTokenEntity.Status.EXPIRED || Instant.now().isAfter(expireAt);
    }

    public void expire() {
        status = RefreshTokenEntity.Status.EXPIRED;
    }

    public void deactivate() {
        status = RefreshTokenEntity.Status.INACTIVE;
    }

    /**
     * Marks a token replaced by one issued from a newer refresh token.
     */
    public void refresh() {
        status = RefreshTokenEntity.Status.REFRESHED;
    }

    /**
     * What the encoded token carries: its id, its credential with the ids of the credential's
     * roles that are not blocked for it, and its expiry.
     */
    public AccessTokenData toAccessTokenData() {
        return AccessTokenData.builder()
                .id(getId())
                .credentialId(credential != null ? credential.getId() : null)
                .roles(roles())
                .expiredAt(expireAt)
                .build();
    }

    private List<CredentialDetails.Role> roles() {
        if (credential == null || credential.getRoles() == null) return Collections.emptyList();
        return credential.getRoles().stream()
                .filter(role -> !role.isBlocked() && role.getRole() != null)
                .map(role -> new CredentialDetails.Role(role.getRole().getId()))
                .collect(Collectors.toList());
    }
}
