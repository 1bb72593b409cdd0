/*
 * Drives AccessTokenServiceWithGroups with a fake client factory to check that it keeps one token
 * pair per configured group, picks the group by the address of the target service, and refreshes
 * only the pair that was cleared. Each fake auth client records login and refresh calls in a
 * shared list and numbers its tokens by the list size, so the expected tokens follow from the
 * order of calls. A latch lets the second test hold a login open while another thread asks for the
 * same group's token.
 */
package ru.pelraro.lib.auth.integration.restapi.feign.authorization.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.rcore.rest.api.commons.response.SuccessApiResponse;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

import org.junit.jupiter.api.Test;
import org.springframework.test.util.ReflectionTestUtils;

import ru.pelraro.lib.auth.integration.core.PelraroGroupProperties;
import ru.pelraro.lib.auth.integration.restapi.feign.authorization.FeignAuthorizationServiceClient;
import ru.pelraro.lib.auth.integration.restapi.feign.authorization.factory.FeignAuthorizationClientFactory;
import ru.pelraro.lib.auth.service.facade.authorization.dto.requests.RefreshTokenRequest;
import ru.pelraro.lib.auth.service.facade.authorization.dto.requests.UsernameAuthorizationRequest;
import ru.pelraro.lib.auth.service.facade.authorization.dto.responses.BasicAuthorizationResponse;

class AccessTokenServiceWithGroupsTest {

    /**
     * Records every login and refresh across all fake auth addresses; it is a concurrent list
     * because the second test calls from two threads.
     */
    private final List<String> calls = new CopyOnWriteArrayList<>();
    /** Counted down before an answer is given: at 1, each call waits until the test releases it. */
    private CountDownLatch release = new CountDownLatch(0);

    /** Each auth service address answers login and refresh with numbered tokens and records the call. */
    private final FeignAuthorizationClientFactory factory = new FeignAuthorizationClientFactory(null) {
        @Override
        public FeignAuthorizationServiceClient create(String url) {
            // A dynamic proxy stands in for the Feign client, and the type of the first argument
            // tells a login from a refresh.
            return (FeignAuthorizationServiceClient) Proxy.newProxyInstance(getClass().getClassLoader(),
                    new Class<?>[]{FeignAuthorizationServiceClient.class}, (proxy, method, args) -> {
                        if (args[0] instanceof UsernameAuthorizationRequest) {
                            UsernameAuthorizationRequest login = (UsernameAuthorizationRequest) args[0];
                            calls.add("login " + url + " " + login.getUsername() + " " + login.getDeviceId());
                        } else {
                            calls.add("refresh " + url + " " + ((RefreshTokenRequest) args[0]).getRefreshToken());
                        }
                        // n counts the call just recorded, so the first call anywhere returns
                        // url-a1 and url-r1, and the third returns url-a3.
                        int n = calls.size();
                        // With the default latch at zero this returns at once; in the second test
                        // it blocks until the test counts down.
                        release.await();
                        return SuccessApiResponse.of(BasicAuthorizationResponse.builder()
                                .accessToken(url + "-a" + n).refreshToken(url + "-r" + n).build());
                    });
        }
    };

    /**
     * Builds a group whose username is the name plus -user and which serves one service address.
     */
    private static PelraroGroupProperties.Group group(String name, String authUrl, String service) {
        PelraroGroupProperties.Group group = new PelraroGroupProperties.Group();
        group.setName(name);
        group.setUsername(name + "-user");
        group.setPassword("secret");
        group.getAuthService().setUrl(authUrl);
        group.getServices().add(service);
        return group;
    }

    @Test
    void keepsOneTokenPairPerGroupAndRefreshesClearedOne() {
        PelraroGroupProperties groups = new PelraroGroupProperties();
        groups.getGroups().add(group("shop", "http://auth1", "http://orders"));
        groups.getGroups().add(group("bank", "http://auth2", "http://billing"));
        AccessTokenServiceWithGroups service = new AccessTokenServiceWithGroups(groups, factory);
        // serviceName is set by reflection; the recorded logins show it sent as the device id.
        ReflectionTestUtils.setField(service, "serviceName", "reports");

        assertEquals("http://auth1-a1", service.getAccessToken("http://orders/api/v1/orders"));
        assertEquals("http://auth2-a2", service.getAccessToken("http://billing/api/v1/bills"));
        assertEquals("http://auth1-a1", service.getAccessToken("http://orders/api/v1/items"));

        service.clearToken("http://orders/api/v1/orders");
        assertEquals("http://auth1-a3", service.getAccessToken("http://orders/api/v1/orders"));
        assertEquals("http://auth2-a2", service.getAccessToken("http://billing/api/v1/bills"));

        assertEquals(List.of("login http://auth1 shop-user reports", "login http://auth2 bank-user reports",
                "refresh http://auth1 http://auth1-r1"), calls);
        // An address outside every group's services fails with a RuntimeException.
        assertThrows(RuntimeException.class, () -> service.getAccessToken("http://unknown/api"));
    }

    @Test
    void requestDuringALoginWaitsForItsToken() throws InterruptedException {
        PelraroGroupProperties groups = new PelraroGroupProperties();
        groups.getGroups().add(group("shop", "http://auth1", "http://orders"));
        AccessTokenServiceWithGroups service = new AccessTokenServiceWithGroups(groups, factory);
        release = new CountDownLatch(1);
        List<String> tokens = new CopyOnWriteArrayList<>();
        Thread first = new Thread(() -> tokens.add(service.getAccessToken("http://orders/api/v1/orders")));
        Thread second = new Thread(() -> tokens.add(service.getAccessToken("http://orders/api/v1/items")));
        first.start();
        while (first.getState() != Thread.State.WAITING) Thread.sleep(5);
        second.start();
        // The second request waits for the first one's login (BLOCKED) or logs in itself (WAITING in the client).
        while (second.getState() != Thread.State.BLOCKED && second.getState() != Thread.State.WAITING) Thread.sleep(5);
        // Releasing the latch lets the pending login finish so both threads can end.
        release.countDown();
        first.join();
        second.join();

        assertEquals(1, calls.size());
        assertEquals(List.of("http://auth1-a1", "http://auth1-a1"), tokens);
    }
}
