/*
 * End-to-end checks of role accesses (service, HTTP method and path pattern) and of the roles that
 * group them. The second test then shows that the access checks for a signed-in credential follow
 * exactly what its role holds. All calls go through MockMvc against the shared context, and each
 * test makes its own accesses, roles and credential.
 */
package ru.pelraro.lib.auth.service;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.List;

import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/**
 * Jobs 4 and 6: roles and role accesses, and the security checks that decide from them.
 */
class RolesAndAccessChecksTest extends AuthServiceTestBase {

    @Test
    void rolesAndRoleAccessesAreManagedAndDeletingAnAccessTakesItFromItsRoles() throws Exception {
        String read = postOk("/api/v1/role-accesses",
                map("serviceName", "shop", "method", "GET", "requestPathPattern", "/api/v1/items/**")).path("id").asText();
        String write = postOk("/api/v1/role-accesses",
                map("serviceName", "shop", "method", "POST", "requestPathPattern", "/api/v1/items")).path("id").asText();
        // Updating the second access turns it from POST into PUT, so the method filter below must
        // find only it.
        assertThat(putOk("/api/v1/role-accesses/" + write,
                map("serviceName", "shop", "method", "PUT", "requestPathPattern", "/api/v1/items/*")).path("method").asText())
                .isEqualTo("PUT");
        assertThat(getOk("/api/v1/role-accesses/" + read).path("requestPathPattern").asText()).isEqualTo("/api/v1/items/**");
        assertThat(getOk("/api/v1/role-accesses?method=PUT").path("items"))
                .extracting(a -> a.path("id").asText()).contains(write).doesNotContain(read);

        // The role starts with both accesses, so deleting one of them below can show it leaving
        // the role.
        String role = postOk("/api/v1/roles", map("name", "Shop", "code", "SHOP",
                "accessIds", List.of(read, write), "isRegistrationAllowed", false)).path("id").asText();
        assertThat(getOk("/api/v1/roles/find-by-code?code=SHOP").path("id").asText()).isEqualTo(role);
        assertThat(getOk("/api/v1/roles?limit=100").path("items")).extracting(r -> r.path("code").asText()).contains("SHOP");
        assertThat(putOk("/api/v1/roles/" + role, map("name", "Shop 2", "code", "SHOP",
                "accessIds", List.of(read, write), "isRegistrationAllowed", false)).path("name").asText()).isEqualTo("Shop 2");

        // Deleting the read access takes it from the role too, leaving exactly the write access.
        deleteOk("/api/v1/role-accesses/" + read);
        assertThat(getOk("/api/v1/roles/" + role).path("accesses")).extracting(a -> a.path("id").asText())
                .containsExactly(write);

        // After the delete, reading the role gives 404 ROLE_NOT_FOUND.
        deleteOk("/api/v1/roles/" + role);
        error(call(get("/api/v1/roles/" + role), null), 404, "ROLE_NOT_FOUND");
    }

    @Test
    void securityChecksDecideFromTheStoredRoleAccesses() throws Exception {
        String access = postOk("/api/v1/role-accesses",
                map("serviceName", "orders", "method", "GET", "requestPathPattern", "/api/v1/orders/**")).path("id").asText();
        postOk("/api/v1/roles", map("name", "Orders reader", "code", "ORDERS_READER",
                "accessIds", List.of(access), "isRegistrationAllowed", false));
        // gina's only role is ORDERS_READER, so its single GET access is all she may do.
        String id = credential("gina", "gina-pass", "gina@example.com", null, "ORDERS_READER");
        String token = signInByUsername("gina", "gina-pass", "gina-device").path("accessToken").asText();

        assertThat(getOk("/not-secure/api/v1/security/current-user?token=" + token).path("id").asText()).isEqualTo(id);
        ok(mvc.perform(post("/not-secure/api/v1/auth/check-token").param("token", token)));
        // A token with one character appended is reported as ACCESS_TOKEN_MODIFIED.
        error(mvc.perform(post("/not-secure/api/v1/auth/check-token").param("token", token + "x")), 401, "ACCESS_TOKEN_MODIFIED");

        JsonNode allowed = postOk("/not-secure/api/v1/auth/access-check", map("token", token,
                "requestType", "GET", "requestPath", "/api/v1/orders/7/lines", "serviceName", "orders"));
        assertThat(allowed.path("id").asText()).isEqualTo(id);
        // Same service and path family, but DELETE has no access, so the check gives 403.
        error(call(post("/not-secure/api/v1/auth/access-check"), map("token", token,
                "requestType", "DELETE", "requestPath", "/api/v1/orders/7", "serviceName", "orders")),
                403, "CREDENTIAL_PERMISSIONS_INSUFFICIENT");
        // Same method and path, but under service "billing", so the check is refused as well.
        error(call(post("/not-secure/api/v1/auth/access-check"), map("token", token,
                "requestType", "GET", "requestPath", "/api/v1/orders/7", "serviceName", "billing")),
                403, "CREDENTIAL_PERMISSIONS_INSUFFICIENT");
    }
}
