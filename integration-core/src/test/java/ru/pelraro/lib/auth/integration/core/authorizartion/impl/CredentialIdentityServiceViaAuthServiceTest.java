/*
 * Checks that CredentialIdentityServiceViaAuthService turns the CredentialResponse found for a
 * token into CredentialDetails, keeping the credential id and the role ids in their order.
 */
package ru.pelraro.lib.auth.integration.core.authorizartion.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.rcore.domain.security.model.CredentialDetails;

import java.util.List;

import org.junit.jupiter.api.Test;

import ru.pelraro.lib.auth.service.facade.credential.dto.responses.CredentialResponse;

class CredentialIdentityServiceViaAuthServiceTest {

    @Test
    void resolvesTokenToCredentialIdAndRoleIds() {
        CredentialResponse credential = CredentialResponse.builder()
                .id("c1")
                .username("manager")
                .roles(List.of(CredentialResponse.Role.builder().id("role1").code("ADMIN").build(),
                        CredentialResponse.Role.builder().id("role2").code("USER").build()))
                .build();
        // The lookup is a lambda that answers only for the token jwt and returns null for any
        // other.
        CredentialIdentityServiceViaAuthService service = new CredentialIdentityServiceViaAuthService(
                token -> "jwt".equals(token) ? credential : null);

        CredentialDetails details = service.getCredentialByToken("jwt");

        assertEquals("c1", details.getId());
        // Roles are compared by id only, in the order the response lists them: role1, then role2.
        assertEquals(List.of("role1", "role2"), details.getRoles().stream().map(CredentialDetails.Role::getId).toList());
    }
}
