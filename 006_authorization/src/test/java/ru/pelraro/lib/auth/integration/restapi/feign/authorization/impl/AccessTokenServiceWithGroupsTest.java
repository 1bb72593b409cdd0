package ru.pelraro.lib.auth.integration.restapi.feign.authorization.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.rcore.rest.api.commons.response.SuccessApiResponse;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.test.util.ReflectionTestUtils;

import ru.pelraro.lib.auth.integration.core.PelraroGroupProperties;
import ru.pelraro.lib.auth.integration.restapi.feign.authorization.FeignAuthorizationServiceClient;
import ru.pelraro.lib.auth.integration.restapi.feign.authorization.factory.FeignAuthorizationClientFactory;
import ru.pelraro.lib.auth.service.facade.authorization.dto.requests.RefreshTokenRequest;
import ru.pelraro.lib.auth.service.facade.authorization.dto.requests.UsernameAuthorizationRequest;
import ru.pelraro.lib.auth.service.facade.authorization.dto.responses.BasicAuthorizationResponse;

class AccessTokenServiceWithGroupsTest {

    private final List<String> calls = new ArrayList<>();

    /** Each auth service address answers login and refresh with numbered tokens and records the call. */
    private final FeignAuthorizationClientFactory factory = new FeignAuthorizationClientFactory(null) {
        @Override
        public FeignAuthorizationServiceClient create(String url) {
            return (FeignAuthorizationServiceClient) Proxy.newProxyInstance(getClass().getClassLoader(),
                    new Class<?>[]{FeignAuthorizationServiceClient.class}, (proxy, method, args) -> {
                        if (args[0] instanceof UsernameAuthorizationRequest) {
                            UsernameAuthorizationRequest login = (UsernameAuthorizationRequest) args[0];
                            calls.add("login " + url + " " + login.getUsername() + " " + login.getDeviceId());
                        } else {
                            calls.add("refresh " + url + " " + ((RefreshTokenRequest) args[0]).getRefreshToken());
                        }
                        int n = calls.size();
                        return SuccessApiResponse.of(BasicAuthorizationResponse.builder()
                                .accessToken(url + "-a" + n).refreshToken(url + "-r" + n).build());
                    });
        }
    };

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
        ReflectionTestUtils.setField(service, "serviceName", "reports");

        assertEquals("http://auth1-a1", service.getAccessToken("http://orders/api/v1/orders"));
        assertEquals("http://auth2-a2", service.getAccessToken("http://billing/api/v1/bills"));
        assertEquals("http://auth1-a1", service.getAccessToken("http://orders/api/v1/items"));

        service.clearToken("http://orders/api/v1/orders");
        assertEquals("http://auth1-a3", service.getAccessToken("http://orders/api/v1/orders"));
        assertEquals("http://auth2-a2", service.getAccessToken("http://billing/api/v1/bills"));

        assertEquals(List.of("login http://auth1 shop-user reports", "login http://auth2 bank-user reports",
                "refresh http://auth1 http://auth1-r1"), calls);
        assertThrows(RuntimeException.class, () -> service.getAccessToken("http://unknown/api"));
    }
}
