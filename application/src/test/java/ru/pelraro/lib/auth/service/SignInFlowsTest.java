/*
 * End-to-end checks of the sign-in flows. Password sign-in is tried by every login kind and with
 * each refusal; two-step sign-in is checked through the code and sending task it stores; refresh
 * and logout are checked by what they do to the old tokens. Most calls go through MockMvc. The
 * two-step test also reads the confirmation-code and sending-task repositories directly, to see
 * what the service stored.
 */
package ru.pelraro.lib.auth.service;

import com.fasterxml.jackson.databind.JsonNode;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import ru.pelraro.lib.auth.service.domain.confirmationCode.entity.ConfirmationCodeEntity;
import ru.pelraro.lib.auth.service.domain.confirmationCode.port.ConfirmationCodeRepository;
import ru.pelraro.lib.auth.service.domain.confirmationCode.port.filter.ConfirmationCodeFilters;
import ru.pelraro.lib.auth.service.domain.confirmationCodeSendingTask.port.ConfirmationCodeSendingTaskRepository;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/**
 * Jobs 1-3: password sign-in, two-step sign-in with a confirmation code, refresh and logout.
 */
class SignInFlowsTest extends AuthServiceTestBase {

    private static final String ONE_STEP = "/not-secure/api/v1/auth/single-factor/one-step/with-password/";
    private static final String TWO_STEPS = "/not-secure/api/v1/auth/single-factor/two-steps/with-confirmation/";

    /**
     * Reading these repositories directly gives the stored code value, which no sign-in response
     * returns.
     */
    @Autowired
    private ConfirmationCodeRepository confirmationCodeRepository;
    @Autowired
    private ConfirmationCodeSendingTaskRepository sendingTaskRepository;

    @Test
    void passwordSignInByEveryLoginAndItsRefusals() throws Exception {
        String id = credential("dora", "dora-pass", "dora@example.com", "79990000101", "USER");

        // Five sign-in paths over the one credential: three one-step paths with device info and
        // two older login endpoints with bare bodies.
        for (JsonNode pair : new JsonNode[]{
                signInByUsername("dora", "dora-pass", "dora-device"),
                postOk(ONE_STEP + "email", signIn("dora-device", "email", "dora@example.com", "password", "dora-pass")),
                postOk(ONE_STEP + "phone", signIn("dora-device", "phoneNumber", "79990000101",
                        "isoTwoLetterCountryCode", "ru", "password", "dora-pass")),
                postOk("/not-secure/api/v1/auth/login/email", map("email", "dora@example.com", "password", "dora-pass")),
                postOk("/not-secure/api/v1/auth/login/password", map("username", "dora", "password", "dora-pass"))}) {
            assertThat(pair.path("credentialId").asText()).isEqualTo(id);
            // Each access token must resolve to the same credential through current-user.
            assertThat(getOk("/not-secure/api/v1/security/current-user?token=" + pair.path("accessToken").asText())
                    .path("id").asText()).isEqualTo(id);
            assertThat(pair.path("refreshToken").asText()).isNotBlank();
        }

        error(call(post(ONE_STEP + "username"), signIn("dora-device", "username", "dora", "password", "wrong")),
                401, "PASSWORD_IS_INCORRECT");
        // An unknown e-mail gives CREDENTIAL_NOT_EXIST, not a password error.
        error(call(post(ONE_STEP + "email"), signIn("dora-device", "email", "nobody@example.com", "password", "x")),
                401, "CREDENTIAL_NOT_EXIST");
        // Blocking comes last, so the earlier sign-ins still see an unblocked credential.
        postOk("/api/v1/credentials/" + id + "/blocked-status-change", null);
        // Even with the right password, a blocked credential gets 403 CREDENTIAL_BLOCKED.
        error(call(post(ONE_STEP + "username"), signIn("dora-device", "username", "dora", "password", "dora-pass")),
                403, "CREDENTIAL_BLOCKED");
    }

    @Test
    void twoStepSignInStoresTheCodeAndItsSendingTaskAndConfirmsOnlyTheRightCode() throws Exception {
        String id = credential("emil", "emil-pass", "emil@example.com", null, "USER");

        JsonNode timer = postOk(TWO_STEPS + "email/init", signIn("emil-device", "email", "emil@example.com"));
        // The init answers with a positive number of seconds left for the auth session.
        assertThat(timer.path("authSessionRemainingSeconds").asLong()).isPositive();

        // The stored code is picked out by the e-mail on its auth session's login details.
        ConfirmationCodeEntity code = confirmationCodeRepository.find(ConfirmationCodeFilters.builder()
                        .confirmationStatus(ConfirmationCodeEntity.ConfirmationStatus.NOT_CONFIRMED).limit(100L).build())
                .getItems().stream()
                .filter(c -> "emil@example.com".equals(c.getAuthSession().getLoginDetails().getEmail()))
                .findFirst().orElseThrow();
        // Polls up to 50 × 100 ms, that is about 5 s, until a pending sending task points at this
        // code. The one-hour broadcast interval set in the base class should keep the task pending
        // meanwhile.
        for (int i = 0; i < 50 && sendingTaskRepository.findPending(1000L).stream()
                .noneMatch(t -> t.getConfirmationCode().getId().equals(code.getId())); i++) Thread.sleep(100);
        assertThat(sendingTaskRepository.findPending(1000L))
                .anyMatch(t -> t.getConfirmationCode().getId().equals(code.getId()));

        // The wrong code is chosen so it can never equal the real one: "1111" if the real code is
        // "0000", otherwise "0000".
        String wrong = code.getCode().equals("0000") ? "1111" : "0000";
        error(call(post(TWO_STEPS + "email/confirm"),
                        map("email", "emil@example.com", "confirmationCode", wrong, "deviceId", "emil-device")),
                403, "CONFIRMATION_CODE_IS_INCORRECT");
        JsonNode pair = postOk(TWO_STEPS + "email/confirm",
                map("email", "emil@example.com", "confirmationCode", code.getCode(), "deviceId", "emil-device"));
        assertThat(pair.path("credentialId").asText()).isEqualTo(id);
        // A successful confirm leaves the stored code marked CONFIRMED.
        assertThat(confirmationCodeRepository.findById(code.getId()).orElseThrow().getConfirmationStatus())
                .isEqualTo(ConfirmationCodeEntity.ConfirmationStatus.CONFIRMED);
    }

    @Test
    void refreshAndLogoutEndTheOldTokens() throws Exception {
        credential("fred", "fred-pass", "fred@example.com", null, "USER");
        JsonNode first = signInByUsername("fred", "fred-pass", "fred-device");

        // Refreshing returns a new pair and retires the first one.
        JsonNode second = postOk("/not-secure/api/v1/auth/refresh", map("refreshToken", first.path("refreshToken").asText()));
        // The first pair's access token is then reported as ACCESS_TOKEN_REFRESHED.
        error(currentUser(first.path("accessToken").asText()), 401, "ACCESS_TOKEN_REFRESHED");
        // The same refresh token cannot be used twice.
        error(call(post("/not-secure/api/v1/auth/refresh"), map("refreshToken", first.path("refreshToken").asText())),
                401, "REFRESH_TOKEN_REFRESHED");

        String access = second.path("accessToken").asText();
        // Logout takes the access token, yet the pair's refresh token below is inactivated too.
        postOk("/not-secure/api/v1/auth/logout", map("accessToken", access));
        error(currentUser(access), 401, "ACCESS_TOKEN_INACTIVATED");
        error(call(post("/not-secure/api/v1/auth/refresh"), map("refreshToken", second.path("refreshToken").asText())),
                401, "REFRESH_TOKEN_INACTIVATED");

        String third = signInByUsername("fred", "fred-pass", "fred-device").path("accessToken").asText();
        // Logout also works as a GET with the token as a query parameter.
        ok(mvc.perform(get("/not-secure/api/v1/auth/logout").param("accessToken", third)));
        error(currentUser(third), 401, "ACCESS_TOKEN_INACTIVATED");
    }
}
