// Stand-in for the outside library com.rcore.domain.security: only the members this project calls.
package com.rcore.domain.security.model;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.time.Instant;

/**
 * Content of an encoded refresh token.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class RefreshTokenData {
    private String id;
    private String credentialId;
    private Instant expiredAt;
}
