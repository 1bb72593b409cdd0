/*
 * Runs two Spring contexts in one JVM: the auth service on a free port over an in-memory
 * MongoServer, and the example client, whose auth-service URL property points at it. start()
 * creates the MICROSERVICE role and the client's own credential directly through the service's
 * beans, then creates the READER role through the client's Feign facade. Each test drives facades
 * taken from the client context and, where useful, reads back through the service's beans or over
 * plain HTTP to the client. All tests share the contexts and the stored data, so each uses its own
 * usernames, device ids and role codes. One test changes the default-role preference, and that
 * change stays for the tests that run after it.
 */
package ru.pelraro.lib.auth.example;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.rcore.domain.security.exceptions.AccessTokenInactivatedException;
import com.rcore.domain.security.port.AccessChecker;
import com.rcore.domain.security.port.CredentialIdentityService;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

import java.net.URL;
import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.boot.autoconfigure.security.servlet.SecurityAutoConfiguration;
import org.springframework.boot.autoconfigure.security.servlet.UserDetailsServiceAutoConfiguration;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.boot.context.TypeExcludeFilter;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.core.type.classreading.MetadataReader;
import org.springframework.core.type.classreading.MetadataReaderFactory;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.RestTemplate;

import ru.pelraro.lib.auth.integration.core.authorizartion.AuthorizationServiceFacade;
import ru.pelraro.lib.auth.integration.core.authorizartion.exception.AuthServiceException;
import ru.pelraro.lib.auth.integration.core.authorizationSession.AuthorizationSessionServiceFacade;
import ru.pelraro.lib.auth.integration.core.authorizationSession.exception.AuthorizationSessionServiceException;
import ru.pelraro.lib.auth.integration.core.confirmationCode.ConfirmationCodeServiceFacade;
import ru.pelraro.lib.auth.integration.core.credential.CredentialServiceFacade;
import ru.pelraro.lib.auth.integration.core.preference.ServicePreferenceFacade;
import ru.pelraro.lib.auth.integration.core.role.RoleServiceFacade;
import ru.pelraro.lib.auth.integration.core.role.exception.RoleNotFoundException;
import ru.pelraro.lib.auth.integration.core.roleAccess.RoleAccessServiceFacade;
import ru.pelraro.lib.auth.integration.core.token.accessToken.AccessTokenServiceFacade;
import ru.pelraro.lib.auth.integration.core.token.refreshToken.RefreshTokenServiceFacade;
import ru.pelraro.lib.auth.integration.restapi.feign.role.access.FeignCheckAccessServiceClient;
import ru.pelraro.lib.auth.service.AuthServiceApplication;
import ru.pelraro.lib.auth.service.facade.accessToken.dto.requests.DecodeTokenRequest;
import ru.pelraro.lib.auth.service.facade.authorization.dto.requests.EmailAuthorizationRequest;
import ru.pelraro.lib.auth.service.facade.authorization.dto.requests.LogoutRequest;
import ru.pelraro.lib.auth.service.facade.authorization.dto.requests.PhoneNumberAuthorizationRequest;
import ru.pelraro.lib.auth.service.facade.authorization.dto.requests.RefreshTokenRequest;
import ru.pelraro.lib.auth.service.facade.authorization.dto.requests.SignUpByEmailRequest;
import ru.pelraro.lib.auth.service.facade.authorization.dto.requests.SignUpConfirmationByEmailRequest;
import ru.pelraro.lib.auth.service.facade.authorization.dto.requests.UsernameAuthorizationRequest;
import ru.pelraro.lib.auth.service.facade.authorization.dto.responses.BasicAuthorizationResponse;
import ru.pelraro.lib.auth.service.facade.authorizationSession.dto.requests.DisableByDeviceIdRequest;
import ru.pelraro.lib.auth.service.facade.authorizationSession.dto.requests.SearchAuthorizationSessionsWithFiltersRequest;
import ru.pelraro.lib.auth.service.facade.authorizationSession.dto.responses.AuthorizationSessionResponse;
import ru.pelraro.lib.auth.service.facade.confirmationCode.dto.requests.SearchConfirmationCodeWithFiltersRequest;
import ru.pelraro.lib.auth.service.facade.confirmationCode.dto.responses.ConfirmationCodeResponse;
import ru.pelraro.lib.auth.service.facade.credential.dto.requests.ChangeCredentialPasswordRequest;
import ru.pelraro.lib.auth.service.facade.credential.dto.requests.CreateCredentialRequest;
import ru.pelraro.lib.auth.service.facade.credential.dto.requests.InitCredentialRequest;
import ru.pelraro.lib.auth.service.facade.preference.dto.requests.UpdateServicePreferenceRequest;
import ru.pelraro.lib.auth.service.facade.refreshToken.dto.responses.RefreshTokenResponse;
import ru.pelraro.lib.auth.service.facade.role.dto.requests.CreateRoleRequest;
import ru.pelraro.lib.auth.service.facade.role.dto.requests.UpdateRoleRequest;
import ru.pelraro.lib.auth.service.facade.role.dto.responses.RoleResponse;
import ru.pelraro.lib.auth.service.facade.roleAccess.dto.requests.CheckAccessByTokenRequest;
import ru.pelraro.lib.auth.service.facade.roleAccess.dto.requests.CreateRoleAccessRequest;
import ru.pelraro.lib.auth.service.facade.roleAccess.dto.responses.RoleAccessResponse;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The integration library's Feign facades, in the example's context, against the auth service started
 * in this JVM on a random port over the in-memory MongoDB stand-in.
 */
class IntegrationClientTest {

    /**
     * This is the one password used for every credential the tests create or sign in with. Only
     * the wrong-password case sends a different one.
     */
    private static final String PASSWORD = "secret-1";
    private static final String UNKNOWN_ID = "000000000000000000000000";

    private static MongoServer mongo;
    private static ConfigurableApplicationContext authService;
    private static ConfigurableApplicationContext client;
    /**
     * This is the base URL of the client's own web server, used for plain RestTemplate calls to
     * its proxy controllers.
     */
    private static String clientUrl;
    /**
     * This is the id of the role created in start(). Sign-ins use roleCode READER, and the phone
     * sign-up test compares the new credential's role with this id.
     */
    private static String readerRoleId;

    @BeforeAll
    static void start() throws Exception {
        // The server must be bound before getConnectionString() is read below, because the address
        // is only known once it listens.
        mongo = new MongoServer(new MemoryBackend());
        mongo.bind();
        // the example's application.yml comes first on this classpath; the auth service reads its own
        String authServiceYml = Collections.list(IntegrationClientTest.class.getClassLoader().getResources("application.yml"))
                .stream().map(URL::toString).filter(url -> !url.contains("integration-client")).findFirst().orElseThrow();
        // @SpringBootApplication's scan consults every TypeExcludeFilter bean in the context.
        // Registering AuthServiceOnly in an initializer puts it in place before the scan, so the
        // client and example classes stay out of this context. server.port=0 takes a free port,
        // and the data goes to the auth database on the in-memory server.
        authService = new SpringApplicationBuilder(AuthServiceApplication.class)
                .initializers(context -> context.getBeanFactory().registerSingleton("authServiceOnly", new AuthServiceOnly()))
                .run("--server.port=0", "--spring.config.location=" + authServiceYml,
                        "--spring.data.mongodb.uri=" + mongo.getConnectionString() + "/auth",
                        // as in the example: the library's spring-security-config without spring-security-web
                        "--spring.autoconfigure.exclude=" + SecurityAutoConfiguration.class.getName() + ","
                                + UserDetailsServiceAutoConfiguration.class.getName());
        // the example's own credential (application.yml), with the MICROSERVICE role it signs in with
        String microserviceRoleId = authService.getBean(RoleServiceFacade.class)
                .create(CreateRoleRequest.builder().name("Microservice").code("MICROSERVICE").build()).getId();
        // This goes through the service bean rather than Feign, since the client context is
        // started only afterwards and signs in with this credential.
        authService.getBean(CredentialServiceFacade.class).create(CreateCredentialRequest.builder()
                .username("integration-client").password("change-me-integration-client").isBlocked(false)
                .roles(List.of(new CreateCredentialRequest.Role(microserviceRoleId, null, false))).build());
        // The client is started after the service so its auth-service URL can carry the port the
        // service actually bound.
        client = new SpringApplicationBuilder(IntegrationClientApplication.class).run("--server.port=0",
                "--pelraro.infrastructure.microservice.auth-service.url=http://localhost:" + port(authService));
        // This is read the same way as the service's port, through port().
        clientUrl = "http://localhost:" + port(client);
        // The role is created through the client facade, so role creation over Feign is exercised
        // once before any test. The sign-ins below name READER as their role code.
        readerRoleId = facade(RoleServiceFacade.class)
                .create(CreateRoleRequest.builder().name("Reader").code("READER").isRegistrationAllowed(true).build()).getId();
    }

    /**
     * Null checks let stop() still run when start() failed before a context was built. The
     * in-memory server shuts down last, once no context is using it.
     */
    @AfterAll
    static void stop() {
        if (client != null) client.close();
        if (authService != null) authService.close();
        mongo.shutdown();
    }

    /**
     * Signs in by username and by email, then shows that a refresh token works for one refresh
     * only, that logout deactivates the access token, and that a wrong password comes back as a
     * 401.
     */
    @Test
    void signInRefreshAndLogout() {
        AuthorizationServiceFacade authorization = facade(AuthorizationServiceFacade.class);
        CredentialIdentityService identity = client.getBean(CredentialIdentityService.class);
        // No credential of this name is created beforehand, so this sign-in with registration
        // allowed has to register it.
        BasicAuthorizationResponse pair = signIn("alice");
        // The email sign-in gets its own token pair. The client's CredentialIdentityService must
        // resolve that access token back to the same credential id.
        BasicAuthorizationResponse byEmail = authorization.emailAuthorization(EmailAuthorizationRequest.builder()
                .email("alice@example.com").password(PASSWORD).roleCode("READER").ip("127.0.0.1").deviceId("device-alice")
                .applicationDetails(application()).isRegistrationAllowed(true).build());
        assertEquals(byEmail.getCredentialId(), identity.getCredentialByToken(byEmail.getAccessToken()).getId());

        // A refresh keeps the credential. Sending the same refresh token a second time is
        // rejected, so each refresh token serves a single refresh.
        BasicAuthorizationResponse refreshed = authorization.refreshToken(RefreshTokenRequest.of(pair.getRefreshToken()));
        assertEquals(pair.getCredentialId(), refreshed.getCredentialId());
        assertThrows(AuthServiceException.class, () -> authorization.refreshToken(RefreshTokenRequest.of(pair.getRefreshToken())));

        // After logout the client's identity service throws AccessTokenInactivatedException for
        // that access token instead of returning the credential.
        authorization.logout(new LogoutRequest(refreshed.getAccessToken()));
        assertThrows(AccessTokenInactivatedException.class, () -> identity.getCredentialByToken(refreshed.getAccessToken()));

        // The facade turns the service's error answer into AuthServiceException, which carries the
        // HTTP status.
        AuthServiceException wrongPassword = assertThrows(AuthServiceException.class, () -> authorization.usernameAuthorization(
                signInRequest("alice").password("wrong").build()));
        assertEquals(401, wrongPassword.getStatus());
    }

    /**
     * Resolves the current user three ways: through the identity service, through the proxy's
     * not-secure endpoint over HTTP, and through the Feign client directly. It then uses the
     * AccessChecker, for which the token is valid but a GET on roles is refused with 403.
     */
    @Test
    void currentUserAndSecurityChecks() {
        BasicAuthorizationResponse pair = signIn("bob");
        assertEquals(pair.getCredentialId(),
                client.getBean(CredentialIdentityService.class).getCredentialByToken(pair.getAccessToken()).getId());
        // The proxy endpoint takes the token as a query parameter. The answer is read as raw text,
        // and only the presence of the credential id in it is checked.
        String proxied = new RestTemplate().getForObject(
                clientUrl + "/not-secure/api/v1/security/current-user?token=" + pair.getAccessToken(), String.class);
        assertTrue(proxied.contains(pair.getCredentialId()));
        // getResult() unwraps the success envelope of the Feign answer to reach the credential.
        assertEquals(pair.getCredentialId(), client.getBean(FeignCheckAccessServiceClient.class)
                .getCurrentUserByToken(pair.getAccessToken()).getResult().getId());

        AccessChecker accessChecker = client.getBean(AccessChecker.class);
        // The token check only says whether the token is valid; access to a path is checked
        // separately below.
        assertTrue(accessChecker.tokenIsValid(pair.getAccessToken()));
        // READER has no role access yet
        AuthServiceException denied = assertThrows(AuthServiceException.class, () -> accessChecker.checkAccessByToken(
                pair.getAccessToken(), "GET", "/api/v1/roles", "integration-client"));
        // The 403 shows a valid token whose role lacks an access matching GET /api/v1/roles for
        // this service name.
        assertEquals(403, denied.getStatus());
    }

    /**
     * Creates a credential, changes its password, toggles its blocked flag and deletes it, then
     * initialises a credential with the service's configured secret word.
     */
    @Test
    void credentialsAndInitCredential() {
        CredentialServiceFacade credentials = facade(CredentialServiceFacade.class);
        // The credential is created unblocked with the READER role, so the status toggle below has
        // a known starting point.
        String id = credentials.create(CreateCredentialRequest.builder().username("carol").password(PASSWORD).isBlocked(false)
                .roles(List.of(new CreateCredentialRequest.Role(readerRoleId, null, false))).build()).getId();
        assertEquals(id, credentials.findByName("carol").orElseThrow().getId());
        // The password change answers with the same credential.
        assertEquals(id, credentials.changePassword(id, new ChangeCredentialPasswordRequest("new-secret")).getId());
        // changeStatus flips the blocked flag. The credential was created unblocked, so it comes
        // back blocked.
        assertTrue(credentials.changeStatus(id).getIsBlocked());
        credentials.delete(id);
        // Deletion only marks the credential: findById still returns it, with isDeleted set.
        assertTrue(credentials.findById(id).orElseThrow().getIsDeleted());

        // Init is reported available here even though other credentials already exist.
        assertTrue(credentials.checkInitAvailable());
        // The confirmation code for init is the secret word read from the running service's
        // environment, not a code issued by the service.
        String secretWord = authService.getEnvironment().getProperty("pelraro.security.init-credential.secret-word");
        credentials.init(InitCredentialRequest.builder().username("root").password(PASSWORD).email("root@example.com")
                .confirmationCode(secretWord).build());
        // Once init has succeeded, it is reported unavailable.
        assertFalse(credentials.checkInitAvailable());
    }

    /**
     * Creates an access and a role holding it, reads the role back from the service, renames it,
     * then shows that deleting the access empties the role's access list and deleting the role
     * makes its code unfindable.
     */
    @Test
    void rolesAndRoleAccesses() {
        RoleServiceFacade roles = facade(RoleServiceFacade.class);
        RoleAccessServiceFacade accesses = facade(RoleAccessServiceFacade.class);
        String accessId = accesses.create(CreateRoleAccessRequest.builder().serviceName("integration-client")
                .method(RoleAccessResponse.Method.GET).requestPathPattern("/api/v1/things/**").build()).getId();
        String roleId = roles.create(CreateRoleRequest.builder().name("Editor").code("EDITOR").accessIds(List.of(accessId)).build()).getId();
        // read back from the auth service itself
        RoleResponse stored = authService.getBean(RoleServiceFacade.class).findByCode("EDITOR").orElseThrow();
        // The role was created with one access id, so index 0 is that access.
        assertEquals(accessId, stored.getAccesses().get(0).getId());

        // The update sends the code and the access ids again alongside the new name.
        assertEquals("Editor 2", roles.update(roleId, UpdateRoleRequest.builder().name("Editor 2").code("EDITOR")
                .accessIds(List.of(accessId)).build()).getName());
        accesses.delete(accessId);
        // Deleting the access also removes it from the roles that hold it.
        assertTrue(roles.findById(roleId).orElseThrow().getAccesses().isEmpty());
        roles.delete(roleId);
        // Unlike findById, which returns an Optional, findByCode reports a missing role by
        // throwing RoleNotFoundException.
        assertThrows(RoleNotFoundException.class, () -> roles.findByCode("EDITOR"));
    }

    @Test
    void authSessions() {
        // This credential is registered by this sign-in, so the search by its id finds its session
        // at index 0.
        String credentialId = signIn("dave").getCredentialId();
        AuthorizationSessionServiceFacade sessions = facade(AuthorizationSessionServiceFacade.class);
        AuthorizationSessionResponse session = sessions.find(SearchAuthorizationSessionsWithFiltersRequest.builder()
                .credentialId(credentialId).build()).getItems().get(0);
        // The device id comes from signInRequest, which builds it as "device-" plus the username.
        assertEquals("device-dave", sessions.findById(session.getId()).orElseThrow().getDeviceId());

        // Disabling by device id marks the session deleted, but findById still returns it.
        sessions.disableByDeviceId(new DisableByDeviceIdRequest("device-dave"));
        assertTrue(sessions.findById(session.getId()).orElseThrow().getIsDeleted());
        // disabled sessions are not found for disabling
        assertThrows(AuthorizationSessionServiceException.class, () -> sessions.disable(session.getId()));
    }

    /**
     * Round-trips each token kind between its string form and its stored record, then changes its
     * status: access tokens by credential, refresh tokens one at a time.
     */
    @Test
    void accessAndRefreshTokens() {
        BasicAuthorizationResponse pair = signIn("erin");
        AccessTokenServiceFacade accessTokens = facade(AccessTokenServiceFacade.class);
        // decode resolves the token string to its stored record, and encode of that record's id
        // must give back the identical string.
        String accessTokenId = accessTokens.decode(DecodeTokenRequest.of(pair.getAccessToken())).getId();
        assertEquals(pair.getAccessToken(), accessTokens.encode(accessTokenId).getToken());
        // This deactivates the credential's access tokens by credential id, without naming the
        // token.
        accessTokens.deactivateByCredentialId(pair.getCredentialId());
        assertEquals(RefreshTokenResponse.Status.INACTIVE, accessTokens.findById(accessTokenId).orElseThrow().getStatus());

        RefreshTokenServiceFacade refreshTokens = facade(RefreshTokenServiceFacade.class);
        String refreshTokenId = refreshTokens.decode(DecodeTokenRequest.of(pair.getRefreshToken())).getId();
        assertEquals(pair.getRefreshToken(), refreshTokens.encode(refreshTokenId).getToken());
        // expireByStatus takes the token id and moves that refresh token to EXPIRED.
        refreshTokens.expireByStatus(refreshTokenId);
        assertEquals(RefreshTokenResponse.Status.EXPIRED, refreshTokens.findById(refreshTokenId).orElseThrow().getStatus());
    }

    /**
     * Runs a two-step email sign-up with a confirmation code, then switches the default role and
     * shows that a phone sign-up without a role code receives it.
     */
    @Test
    void twoStepSignInConfirmationCodesAndPreferences() {
        AuthorizationServiceFacade authorization = facade(AuthorizationServiceFacade.class);
        // The constructor takes the email and a flag. The role code, ip, device id and application
        // details are set one by one afterwards.
        SignUpByEmailRequest init = new SignUpByEmailRequest("grace@example.com", true);
        init.setRoleCode("READER");
        init.setIp("127.0.0.1");
        init.setDeviceId("device-grace");
        init.setApplicationDetails(application());
        // The sign-up answer holds no code, so the code it issued is looked up by device id
        // through the confirmation-code facade.
        authorization.singUpByEmail(init);
        ConfirmationCodeServiceFacade codes = facade(ConfirmationCodeServiceFacade.class);
        ConfirmationCodeResponse code = codes.find(SearchConfirmationCodeWithFiltersRequest.builder().deviceId("device-grace").build())
                .getItems().get(0);
        assertEquals(code.getCode(), codes.findById(code.getId()).orElseThrow().getCode());
        // Confirming with the email, the code and the same device id yields a new credential that
        // carries that email.
        String graceId = authorization.signUpConfirmationByEmail(
                new SignUpConfirmationByEmailRequest("grace@example.com", code.getCode(), "device-grace")).getCredentialId();
        assertEquals("grace@example.com", facade(CredentialServiceFacade.class).findById(graceId).orElseThrow().getEmail().getValue());

        // the default role (USER) allows no registration; with READER as default a new phone signs up
        ServicePreferenceFacade preferences = facade(ServicePreferenceFacade.class);
        // Unknown properties are ignored, so the preference answer can be copied field by field
        // into an update request. Everything but the default role is therefore sent back
        // unchanged.
        ObjectMapper mapper = new ObjectMapper().findAndRegisterModules().disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
        UpdateServicePreferenceRequest update = mapper.convertValue(preferences.get(), UpdateServicePreferenceRequest.class);
        update.setDefaultRoleCode("READER");
        // From here on the shared service keeps READER as its default role, also for any test that
        // runs later.
        assertEquals("READER", preferences.update(update).getDefaultRoleCode());
        // This request names no role code, so the new credential's role can only come from the
        // default preference.
        String credentialId = facade(AuthorizationServiceFacade.class).phoneNumberAuthorization(PhoneNumberAuthorizationRequest.builder()
                .phoneNumber("+79161234567").isoTwoLetterCountryCode("RU").password(PASSWORD).ip("127.0.0.1")
                .deviceId("device-phone").applicationDetails(application()).isRegistrationAllowed(true).build()).getCredentialId();
        // The role at index 0 of the new credential must be the READER role created in start().
        assertEquals(readerRoleId, facade(CredentialServiceFacade.class).findById(credentialId).orElseThrow().getRoles().get(0).getId());
    }

    @Test
    void notFoundComesBackWithItsStatus() {
        // The Feign facade maps the service's 404 to RoleNotFoundException and keeps the status.
        RoleNotFoundException e = assertThrows(RoleNotFoundException.class, () -> facade(RoleServiceFacade.class).findById(UNKNOWN_ID));
        assertEquals(404, e.getStatus());
        // The proxy controller passes the 404 on to its own HTTP caller, with an error body that
        // names ROLE_NOT_FOUND.
        HttpClientErrorException proxied = assertThrows(HttpClientErrorException.NotFound.class,
                () -> new RestTemplate().getForObject(clientUrl + "/api/v1/roles/" + UNKNOWN_ID, String.class));
        assertTrue(proxied.getResponseBodyAsString().contains("ROLE_NOT_FOUND"));
    }

    /**
     * Signs in by username with READER and registration allowed, so the first call for a new name
     * registers it.
     */
    private static BasicAuthorizationResponse signIn(String username) {
        return facade(AuthorizationServiceFacade.class).usernameAuthorization(signInRequest(username).build());
    }

    /**
     * Returns the builder rather than a built request, so a test can change a field such as the
     * password before build().
     */
    private static UsernameAuthorizationRequest.UsernameAuthorizationRequestBuilder<?, ?> signInRequest(String username) {
        return UsernameAuthorizationRequest.builder().username(username).password(PASSWORD).roleCode("READER")
                .ip("127.0.0.1").deviceId("device-" + username).applicationDetails(application()).isRegistrationAllowed(true);
    }

    /**
     * Every sign-in sends the same application details, so they never tell sessions apart; the
     * device id does.
     */
    private static AuthorizationSessionResponse.ApplicationDetails application() {
        return AuthorizationSessionResponse.ApplicationDetails.builder().name("test").platform("junit").build();
    }

    /**
     * Facades always come from the client context, so each call travels over Feign and HTTP to the
     * service.
     */
    private static <T> T facade(Class<T> type) {
        return client.getBean(type);
    }

    /**
     * Spring Boot publishes the port it actually bound as local.server.port, which is how a
     * server.port of 0 becomes a usable URL.
     */
    private static String port(ConfigurableApplicationContext context) {
        return context.getEnvironment().getProperty("local.server.port");
    }

    /**
     * Keeps the integration library's client side and this example out of the auth service's scan of
     * ru.pelraro.lib.auth, as when the service runs on its own.
     */
    static class AuthServiceOnly extends TypeExcludeFilter {
        /**
         * Returning true excludes the scanned class.
         */
        @Override
        public boolean match(MetadataReader reader, MetadataReaderFactory factory) {
            String name = reader.getClassMetadata().getClassName();
            // The match is by class-name prefix, each ending in a dot, so only classes inside
            // these packages and their subpackages are dropped.
            return Stream.of("ru.pelraro.lib.auth.integration.autoconfigure.", "ru.pelraro.lib.auth.integration.restapi.",
                    "ru.pelraro.lib.auth.integration.feign.", "ru.pelraro.lib.auth.interation.", "ru.pelraro.lib.auth.example.")
                    .anyMatch(name::startsWith);
        }
    }
}
