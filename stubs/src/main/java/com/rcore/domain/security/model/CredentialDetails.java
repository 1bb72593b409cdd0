// Stand-in for the outside library com.rcore.domain.security: only the members this project calls.
package com.rcore.domain.security.model;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.List;

/**
 * Who holds a token: the credential id and its roles.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class CredentialDetails {
    private String id;
    private List<Role> roles;

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class Role {
        private String id;
    }
}
