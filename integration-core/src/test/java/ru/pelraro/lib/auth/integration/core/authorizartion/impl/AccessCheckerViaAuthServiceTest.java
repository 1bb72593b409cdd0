/*
 * Checks AccessCheckerViaAuthService against a hand-written CheckAccessServiceFacade that records
 * what it is sent and answers with preset values. The facade stores each CheckAccessByTokenRequest
 * in a shared field and returns one fixed CredentialDetails, so a test can assert both the result
 * and every field the checker copied into the request. Its token check returns whatever tokenValid
 * holds, so one test can change the answer between calls.
 */
package ru.pelraro.lib.auth.integration.core.authorizartion.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rcore.domain.security.model.CredentialDetails;

import java.util.List;

import org.junit.jupiter.api.Test;

import ru.pelraro.lib.auth.integration.core.roleAccess.CheckAccessServiceFacade;
import ru.pelraro.lib.auth.service.facade.roleAccess.dto.requests.CheckAccessByTokenRequest;

class AccessCheckerViaAuthServiceTest {

    /**
     * Last request the fake facade received; it stays null until checkAccess is called.
     */
    private CheckAccessByTokenRequest sent;
    /**
     * Answer of the fake token check; a Boolean so a test can also make it answer null.
     */
    private Boolean tokenValid;
    private final CredentialDetails details = new CredentialDetails("c1", List.of(new CredentialDetails.Role("role1")));

    /**
     * The anonymous facade writes into the test's fields, so each assertion reads what the checker
     * actually sent.
     */
    private final AccessCheckerViaAuthService checker = new AccessCheckerViaAuthService(new CheckAccessServiceFacade() {
        @Override
        public CredentialDetails checkAccess(CheckAccessByTokenRequest request) {
            sent = request;
            return details;
        }

        @Override
        public Boolean tokenIsValid(String token) {
            return tokenValid;
        }
    });

    @Test
    void asksAuthServiceWithAllRequestData() {
        // The checker must hand back the facade's own CredentialDetails instance, not a copy.
        assertSame(details, checker.checkAccessByToken("jwt", "GET", "/api/v1/orders", "orders"));
        assertEquals("jwt", sent.getToken());
        assertEquals("GET", sent.getRequestType());
        assertEquals("/api/v1/orders", sent.getRequestPath());
        assertEquals("orders", sent.getServiceName());
    }

    @Test
    void tokenIsValidOnlyOnTrueAnswer() {
        // A null answer from the facade must come out as false.
        tokenValid = null;
        assertFalse(checker.tokenIsValid("jwt"));
        tokenValid = true;
        assertTrue(checker.tokenIsValid("jwt"));
    }
}
