/*
 * Tests AccessTokenServiceImpl against a fake authorization facade that numbers the token pairs it
 * hands out (a1 and r1, then a2 and r2) and records each login and refresh call in order. The
 * tests check that the first request logs in with the service's own credential and the
 * MICROSERVICE role and that the token is then reused. They also check that a cleared token is
 * renewed by a refresh, or by a new login when the refresh is rejected, and that two concurrent
 * requests share a single login.
 */
package ru.pelraro.lib.auth.integration.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.rcore.rest.api.commons.exception.HttpCommunicationException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

import org.junit.jupiter.api.Test;

import ru.pelraro.lib.auth.integration.core.authorizartion.AuthorizationServiceFacade;
import ru.pelraro.lib.auth.service.facade.authorization.dto.requests.EmailAuthorizationRequest;
import ru.pelraro.lib.auth.service.facade.authorization.dto.requests.LogoutRequest;
import ru.pelraro.lib.auth.service.facade.authorization.dto.requests.PhoneNumberAuthorizationRequest;
import ru.pelraro.lib.auth.service.facade.authorization.dto.requests.RefreshTokenRequest;
import ru.pelraro.lib.auth.service.facade.authorization.dto.requests.SignUpByEmailRequest;
import ru.pelraro.lib.auth.service.facade.authorization.dto.requests.SignUpByPhoneNumberRequest;
import ru.pelraro.lib.auth.service.facade.authorization.dto.requests.SignUpConfirmationByEmailRequest;
import ru.pelraro.lib.auth.service.facade.authorization.dto.requests.SignUpConfirmationByPhoneNumberRequest;
import ru.pelraro.lib.auth.service.facade.authorization.dto.requests.UsernameAuthorizationRequest;
import ru.pelraro.lib.auth.service.facade.authorization.dto.responses.BasicAuthorizationResponse;
import ru.pelraro.lib.auth.service.facade.authorization.dto.responses.ConfirmationCodeTimerResponse;

class AccessTokenServiceImplTest {

    /** Auth service stand-in: hands out numbered token pairs and records the calls. */
    static class FakeAuthorizationServiceFacade implements AuthorizationServiceFacade {
        /**
         * calls keeps the kind and order of facade calls, and logins keeps the login requests
         * themselves, so a test can read the fields the service sent.
         */
        final List<String> calls = new ArrayList<>();
        final List<UsernameAuthorizationRequest> logins = new ArrayList<>();
        /**
         * When set, refresh throws HttpCommunicationException instead of issuing a pair.
         */
        boolean refreshFails;
        /**
         * This counter drives the numbering: the n-th pair issued, by login or by refresh, is "a"
         * plus n and "r" plus n.
         */
        int issued;

        private BasicAuthorizationResponse pair() {
            issued++;
            return BasicAuthorizationResponse.builder().accessToken("a" + issued).refreshToken("r" + issued).build();
        }

        @Override
        public BasicAuthorizationResponse usernameAuthorization(UsernameAuthorizationRequest request) {
            calls.add("login");
            logins.add(request);
            return pair();
        }

        @Override
        public BasicAuthorizationResponse refreshToken(RefreshTokenRequest request) {
            calls.add("refresh " + request.getRefreshToken());
            if (refreshFails) throw new HttpCommunicationException("refresh token expired");
            return pair();
        }

        /**
         * The other facade methods throw, so any call the service makes to them fails the test.
         */
        @Override
        public ConfirmationCodeTimerResponse singUpByPhoneNumber(SignUpByPhoneNumberRequest request) { throw new UnsupportedOperationException(); }
        @Override
        public ConfirmationCodeTimerResponse singUpByEmail(SignUpByEmailRequest request) { throw new UnsupportedOperationException(); }
        @Override
        public BasicAuthorizationResponse signUpConfirmationByPhoneNumber(SignUpConfirmationByPhoneNumberRequest request) { throw new UnsupportedOperationException(); }
        @Override
        public BasicAuthorizationResponse signUpConfirmationByEmail(SignUpConfirmationByEmailRequest request) { throw new UnsupportedOperationException(); }
        @Override
        public BasicAuthorizationResponse emailAuthorization(EmailAuthorizationRequest request) { throw new UnsupportedOperationException(); }
        @Override
        public BasicAuthorizationResponse phoneNumberAuthorization(PhoneNumberAuthorizationRequest request) { throw new UnsupportedOperationException(); }
        @Override
        public void logout(LogoutRequest request) { throw new UnsupportedOperationException(); }
    }

    private final FakeAuthorizationServiceFacade facade = new FakeAuthorizationServiceFacade();
    /**
     * The constructor takes the username, the password and a name. The assertions below show that
     * name sent as both the device id and the application name.
     */
    private final AccessTokenServiceImpl service = new AccessTokenServiceImpl("svc-user", "svc-pass", "orders", facade);

    @Test
    void logsInOnceKeepsTokenAndRefreshesAfterClear() {
        // The second request returns a1 again without a new login, as the single "login" entry in
        // calls confirms.
        assertEquals("a1", service.getAccessToken("/api/v1/roles"));
        assertEquals("a1", service.getAccessToken("/api/v1/roles"));

        UsernameAuthorizationRequest login = facade.logins.get(0);
        assertEquals("svc-user", login.getUsername());
        assertEquals("svc-pass", login.getPassword());
        assertEquals("MICROSERVICE", login.getRoleCode());
        assertEquals("orders", login.getDeviceId());
        assertEquals("orders", login.getApplicationDetails().getName());
        // The service's login asks not to register a missing account.
        assertFalse(login.getIsRegistrationAllowed());

        // After clearToken the next request refreshes with r1 rather than logging in. The refresh
        // issues the second pair, so the token is a2.
        service.clearToken("/api/v1/roles");
        assertEquals("a2", service.getAccessToken("/api/v1/roles"));
        assertEquals(List.of("login", "refresh r1"), facade.calls);
    }

    @Test
    void logsInAgainWhenRefreshIsRejected() {
        service.getAccessToken("/api/v1/roles");
        service.clearToken("/api/v1/roles");
        // The failure is switched on only after the first login, so only the refresh is rejected.
        // The fallback login then issues the second pair, a2.
        facade.refreshFails = true;

        assertEquals("a2", service.getAccessToken("/api/v1/roles"));
        assertEquals(List.of("login", "refresh r1", "login"), facade.calls);
    }

    @Test
    void requestDuringALoginWaitsForItsToken() throws InterruptedException {
        CountDownLatch release = new CountDownLatch(1);
        // This facade holds the calling thread inside the login until the latch is released, after
        // the call is recorded and the pair issued.
        FakeAuthorizationServiceFacade slowFacade = new FakeAuthorizationServiceFacade() {
            @Override
            public BasicAuthorizationResponse usernameAuthorization(UsernameAuthorizationRequest request) {
                BasicAuthorizationResponse pair = super.usernameAuthorization(request);
                try {
                    release.await();
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
                return pair;
            }
        };
        AccessTokenServiceImpl shared = new AccessTokenServiceImpl("svc-user", "svc-pass", "orders", slowFacade);
        List<String> tokens = new CopyOnWriteArrayList<>();
        Thread first = new Thread(() -> tokens.add(shared.getAccessToken("/api/v1/roles")));
        Thread second = new Thread(() -> tokens.add(shared.getAccessToken("/api/v1/roles")));
        first.start();
        while (first.getState() != Thread.State.WAITING) Thread.sleep(5);
        second.start();
        // The second request waits for the first one's login (BLOCKED) or logs in itself (WAITING in the facade).
        while (second.getState() != Thread.State.BLOCKED && second.getState() != Thread.State.WAITING) Thread.sleep(5);
        // Releasing the latch lets the first login return, and then the second request completes.
        release.countDown();
        first.join();
        second.join();

        // A second login would add another entry and a second token, a2. Two a1 results and one
        // login show that the second request got the first login's token.
        assertEquals(List.of("login"), slowFacade.calls);
        assertEquals(List.of("a1", "a1"), tokens);
    }
}
