/*
 * Describes an access token as returned by the decode operation: its id and timestamps, the owning
 * credential, its lifetime as ttl and expireAt, a status, and the refresh token it was created by.
 * Lombok generates the builder, getters and both constructors, and no setters.
 */
package ru.pelraro.lib.auth.service.facade.accessToken.dto.responses;

import java.time.Instant;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;

import ru.pelraro.lib.auth.service.facade.credential.dto.responses.CredentialResponse;
import ru.pelraro.lib.auth.service.facade.refreshToken.dto.responses.RefreshTokenResponse;

@Getter
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class AccessTokenResponse {
    private String id;
    private Instant createdAt;
    private Instant updatedAt;

    private CredentialResponse credential;
    private Long ttl;
    private Instant expireAt;

    private RefreshTokenResponse.Status status;
    private RefreshTokenResponse createByRefreshToken;

    public enum Status {
        ACTIVE, INACTIVE, EXPIRED
    }
}
