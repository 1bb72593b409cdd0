// Stand-in for the outside library com.rcore.domain.security: only the members this project calls.
package com.rcore.domain.security.model;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.time.Instant;
import java.util.List;

/**
 * Content of an encoded access token.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class AccessTokenData {
    private String id;
    private String credentialId;
    private List<CredentialDetails.Role> roles;
    private Instant expiredAt;
}
