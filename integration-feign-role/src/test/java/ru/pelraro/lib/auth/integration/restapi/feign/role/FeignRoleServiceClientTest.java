/*
 * Builds a Feign instance by hand from FeignRoleServiceConfig's beans, with a fake Client in place
 * of the auth service. The fake records the Authorization header of every request and lets each
 * test choose the answer from that header, so token handling, retries and error mapping are all
 * checked from outside the client.
 */
package ru.pelraro.lib.auth.integration.restapi.feign.role;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.fasterxml.jackson.databind.ObjectMapper;

import feign.Client;
import feign.Feign;
import feign.Request;
import feign.Response;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.support.DefaultListableBeanFactory;
import org.springframework.boot.autoconfigure.http.HttpMessageConverters;
import org.springframework.cloud.openfeign.support.ResponseEntityDecoder;
import org.springframework.cloud.openfeign.support.SpringDecoder;
import org.springframework.cloud.openfeign.support.SpringMvcContract;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;

import ru.pelraro.lib.auth.integration.core.AccessTokenService;
import ru.pelraro.lib.auth.integration.core.role.exception.RoleNotFoundException;
import ru.pelraro.lib.auth.integration.core.role.exception.RoleServiceException;
import ru.pelraro.lib.auth.integration.restapi.feign.role.impl.FeignHTTPRoleFacade;

/**
 * The role client with its FeignRoleServiceConfig against an in-memory auth service: the service's
 * token goes with each request, a rejected token is replaced and the call sent again, and error
 * bodies come back as role exceptions.
 */
class FeignRoleServiceClientTest {

    /**
     * Error body for a rejected token; sent with status 401 it triggers clearing and the retry.
     */
    private static final String EXPIRED = "{\"errors\":[{\"domain\":\"AUTH\",\"details\":\"ACCESS_TOKEN_EXPIRED\"}]}";

    /** Hands out token t1, t2, ...; a cleared token is replaced by the next one. */
    static class FakeAccessTokenService implements AccessTokenService {
        /**
         * Left open to change so a test can jump to a later token number.
         */
        int version = 1;
        /**
         * Request URLs passed to clearToken, in call order.
         */
        final List<String> cleared = new ArrayList<>();

        @Override
        public String getAccessToken(String requestPath) {
            return "t" + version;
        }

        @Override
        public void clearToken(String requestPath) {
            cleared.add(requestPath);
            version++;
        }
    }

    private final FakeAccessTokenService tokens = new FakeAccessTokenService();
    /**
     * Authorization values the fake client saw, shared by every facade a test builds.
     */
    private final List<String> sentTokens = new ArrayList<>();

    /**
     * Mirrors the Spring wiring without a context: SpringMvcContract reads the client's mapping
     * annotations, and the error decoder, token interceptor and retryer come from the same config
     * methods Spring would call.
     */
    private FeignHTTPRoleFacade facade(Function<String, Response.Builder> authService) {
        ObjectMapper mapper = new ObjectMapper();
        FeignRoleServiceConfig config = new FeignRoleServiceConfig();
        DefaultListableBeanFactory beans = new DefaultListableBeanFactory();
        // The interceptor takes an ObjectProvider, so the fake token service is registered as a
        // singleton for the provider to find on the first request.
        beans.registerSingleton("accessTokenService", tokens);
        Client client = (request, options) -> {
            // A request without the header is recorded as none; the interceptor removes the header
            // before adding it, so the first value is the only one.
            String token = request.headers().getOrDefault("Authorization", List.of("none")).iterator().next();
            sentTokens.add(token);
            // The JSON content type lets the Jackson converter in SpringDecoder read a success
            // body.
            return authService.apply(token).request(request).headers(Map.of("Content-Type", List.of("application/json"))).build();
        };
        FeignRoleServiceClient httpClient = Feign.builder()
                .contract(new SpringMvcContract())
                .client(client)
                .decoder(new ResponseEntityDecoder(new SpringDecoder(() -> new HttpMessageConverters(new MappingJackson2HttpMessageConverter(mapper)))))
                .errorDecoder(config.errorDecoder(mapper, tokens))
                .requestInterceptor(config.accessTokenRequestInterceptor(beans.getBeanProvider(AccessTokenService.class)))
                .retryer(config.newTokenRetryer())
                .target(FeignRoleServiceClient.class, "http://auth");
        return new FeignHTTPRoleFacade(httpClient);
    }

    private static Response.Builder answer(int status, String body) {
        return Response.builder().status(status).body(body, StandardCharsets.UTF_8);
    }

    @Test
    void sendsServiceTokenAndRetriesOnceWithNewTokenWhenRejected() {
        // Only t2 is accepted. t1 gets a 401, the decoder clears the token for the request URL
        // (version becomes 2) and returns a RetryableException, the retryer allows one retry, and
        // the interceptor then sends t2, which succeeds.
        FeignHTTPRoleFacade roles = facade(token -> token.equals("Bearer t2")
                ? answer(200, "{\"result\":{\"id\":\"r1\",\"code\":\"ADMIN\"}}")
                : answer(401, EXPIRED));

        assertEquals("ADMIN", roles.findById("r1").orElseThrow().getCode());
        assertEquals(List.of("Bearer t1", "Bearer t2"), sentTokens);
        // The cleared key is the full request URL, the target plus the path.
        assertEquals(List.of("http://auth/api/v1/roles/r1"), tokens.cleared);

        // rejected again with the new token: no further retry, the decoder's exception reaches the caller
        tokens.version = 5;
        sentTokens.clear();
        RoleServiceException rejected = assertThrows(RoleServiceException.class, () -> roles.findById("r1"));
        assertSame(RoleServiceException.class, rejected.getClass());
        // t5 is rejected and cleared, then t6 is rejected too; the retryer, cloned fresh for this
        // call, has already retried once and rethrows the decoded exception.
        assertEquals(List.of("Bearer t5", "Bearer t6"), sentTokens);
    }

    @Test
    void errorBodiesBecomeRoleExceptionsWithoutRetry() {
        // A 404 with the Role Not Found phrase maps to RoleNotFoundException; with no 401 nothing
        // is cleared or retried.
        FeignHTTPRoleFacade roles = facade(token -> answer(404, "{\"errors\":[{\"domain\":\"ROLE\",\"details\":\"Role Not Found\"}]}"));
        assertThrows(RoleNotFoundException.class, () -> roles.findById("missing"));

        // A 403 is not taken as a token rejection and yields the general RoleServiceException.
        FeignHTTPRoleFacade forbidden = facade(token -> answer(403, "{\"errors\":[{\"details\":\"CREDENTIAL_PERMISSIONS_INSUFFICIENT\"}]}"));
        assertSame(RoleServiceException.class, assertThrows(RoleServiceException.class, () -> forbidden.delete("r1")).getClass());

        // Each facade sent t1 exactly once, so neither call was retried, and no token was cleared.
        assertEquals(List.of("Bearer t1", "Bearer t1"), sentTokens);
        assertEquals(List.of(), tokens.cleared);
    }
}
