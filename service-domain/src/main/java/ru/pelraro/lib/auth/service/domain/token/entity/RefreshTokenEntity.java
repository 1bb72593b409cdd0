package ru.pelraro.lib.auth.service.domain.token.entity;

import com.rcore.domain.security.model.RefreshTokenData;

import java.time.Instant;

import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;
import ru.pelraro.abe.domain.entities.BaseDeleteEntity;
import ru.pelraro.lib.auth.service.domain.credential.entity.CredentialEntity;

/**
 * Stored refresh token of one credential, issued within one auth session.
 */
@Getter
@Setter
@SuperBuilder
@NoArgsConstructor
public class RefreshTokenEntity extends BaseDeleteEntity<String> {
    private CredentialEntity credential;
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
    private Status status = Status.ACTIVE;

    /**
     * Expired once moved to EXPIRED or once its expiry time has passed.
     */
    public boolean isExpired() {
        return status == Status.EXPIRED || Instant.now().isAfter(expireAt);
    }

    public void expire() {
        status = Status.EXPIRED;
    }

    public void deactivate() {
        status = Status.INACTIVE;
    }

    /**
     * What the encoded token carries: its id, its credential id and its expiry.
     */
    public RefreshTokenData toRefreshTokenData() {
        return RefreshTokenData.builder()
                .id(getId())
                .credentialId(credential != null ? credential.getId() : null)
                .expiredAt(expireAt)
                .build();
    }

    /**
     * Also the status type of access tokens.
     */
    public enum Status {
        ACTIVE,
        INACTIVE,
        EXPIRED,
        REFRESHED
    }
}
