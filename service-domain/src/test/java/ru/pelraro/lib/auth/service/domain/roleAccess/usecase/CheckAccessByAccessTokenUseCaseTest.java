/*
 * Tests access checks done through AccessCheckerImpl, which delegates to
 * CheckAccessByAccessTokenUseCase. That use case loads the caller's credential through
 * CredentialServiceImpl::getCredentialById and matches the request against the access rules of the
 * caller's roles. A request is allowed only if the service name, HTTP method and path match a rule
 * of an unblocked role; any other request throws CredentialPermissionInsufficientException.
 */
package ru.pelraro.lib.auth.service.domain.roleAccess.usecase;

import com.rcore.domain.security.exceptions.CredentialPermissionInsufficientException;
import com.rcore.domain.security.port.AccessChecker;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import ru.pelraro.lib.auth.service.domain.credential.entity.CredentialEntity;
import ru.pelraro.lib.auth.service.domain.credential.port.impl.CredentialServiceImpl;
import ru.pelraro.lib.auth.service.domain.role.entity.RoleEntity;
import ru.pelraro.lib.auth.service.domain.roleAccess.entity.RoleAccessEntity;
import ru.pelraro.lib.auth.service.domain.roleAccess.port.impl.AccessCheckerImpl;
import ru.pelraro.lib.auth.service.domain.support.InMemoryAuthPorts;
import ru.pelraro.lib.auth.service.domain.support.InMemoryCredentialRepository;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

/**
 * Access check of a request by the rules of the caller's roles. The token here is the credential
 * id; the caller holds MANAGER and a god-mode ADMIN role that is blocked for him.
 */
class CheckAccessByAccessTokenUseCaseTest {
    private final InMemoryAuthPorts.Roles roles = new InMemoryAuthPorts.Roles();
    private final InMemoryCredentialRepository credentials = new InMemoryCredentialRepository();
    private final CredentialServiceImpl credentialService = new CredentialServiceImpl(credentials, roles);
    private final AccessChecker accessChecker = new AccessCheckerImpl(
            new CheckAccessByAccessTokenUseCase(credentialService::getCredentialById, roles),
            token -> null);

    CheckAccessByAccessTokenUseCaseTest() {
        // The GET rule covers any path below /api/v1/orders but only for the shop service; the
        // POST rule allows any service but only the exact path.
        RoleEntity manager = role("MANAGER",
                access("shop", RoleAccessEntity.Method.GET, "/api/v1/orders/**"),
                access("*", RoleAccessEntity.Method.POST, "/api/v1/orders"));
        RoleEntity admin = role("ADMIN", RoleAccessEntity.createGodMode());

        CredentialEntity credential = new CredentialEntity();
        credential.setId("manager-id");
        // The second constructor argument is the blocked flag, so the god-mode ADMIN role grants
        // nothing here, which the denial cases depend on.
        credential.setRoles(List.of(new CredentialEntity.Role(manager, false), new CredentialEntity.Role(admin, true)));
        credentials.save(credential);
    }

    @Test
    void requestMatchingARuleOfAnUnblockedRoleIsAllowed() {
        assertEquals("manager-id", accessChecker.checkAccessByToken("manager-id", "GET", "/api/v1/orders/15/items", "shop").getId());
        // The wildcard service name on the POST rule lets the billing service pass.
        assertEquals("manager-id", accessChecker.checkAccessByToken("manager-id", "POST", "/api/v1/orders", "billing").getId());
    }

    @Test
    void otherMethodPathOrServiceIsDenied() {
        // DELETE appears in no rule.
        assertDenied("DELETE", "/api/v1/orders/15", "shop");
        assertDenied("GET", "/api/v1/users/15", "shop");
        // The GET rule is bound to shop, so the same request from billing is denied.
        assertDenied("GET", "/api/v1/orders/15", "billing");
        // The POST rule has no wildcard, so a deeper path is denied.
        assertDenied("POST", "/api/v1/orders/15", "shop");
        assertDenied("GET", "/api/v1/orders-archive/15", "shop");
    }

    private void assertDenied(String method, String path, String service) {
        assertThrows(CredentialPermissionInsufficientException.class,
                () -> accessChecker.checkAccessByToken("manager-id", method, path, service));
    }

    private RoleEntity role(String code, RoleAccessEntity... accesses) {
        RoleEntity role = new RoleEntity();
        role.setId("role-" + code);
        role.setCode(code);
        // Copied into an ArrayList so the role holds a mutable list.
        role.setAccesses(new ArrayList<>(List.of(accesses)));
        // Returns the role as saved so the constructor can attach it to the credential.
        return roles.save(role);
    }

    private static RoleAccessEntity access(String serviceName, RoleAccessEntity.Method method, String pattern) {
        RoleAccessEntity access = new RoleAccessEntity();
        access.setServiceName(serviceName);
        access.setMethod(method);
        access.setRequestPathPattern(pattern);
        return access;
    }
}
