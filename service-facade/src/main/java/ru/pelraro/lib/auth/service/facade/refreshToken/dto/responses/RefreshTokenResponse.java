/*
 * Carries a refresh token's data to API clients: its id and timestamps, owning credential,
 * lifetime, status, and the source token and action that produced it.
 */
package ru.pelraro.lib.auth.service.facade.refreshToken.dto.responses;

import java.time.Instant;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import ru.pelraro.lib.auth.service.facade.credential.dto.responses.CredentialResponse;

@AllArgsConstructor
@NoArgsConstructor
@Getter
@Builder
public class RefreshTokenResponse {

  /**
   * Tells whether the token was issued at login or by refreshing another token.
   */
  public enum CreateFrom {
    LOGIN,
    REFRESH
  }

  public enum Status {
    ACTIVE,
    INACTIVE,
    EXPIRED,
    REFRESHED
  }

  private String id;
  private Instant createdAt;
  private Instant updatedAt;

  private CredentialResponse credential;
  private Long ttl;
  private Instant expireAt;
  private Status status;
  private String createFromTokenId;
  private CreateFrom createFromType;
}
