/*
 * End-to-end checks over MockMvc of the admin APIs for credentials, auth sessions, tokens,
 * confirmation codes and service preferences, all in the one shared context and database. Each
 * test makes its own credentials with distinct usernames, e-mails and phone numbers, then reads
 * the results back through the same APIs. The last test changes the service preferences and puts
 * them back in a finally block, because every test class sees the same stored preferences.
 */
package ru.pelraro.lib.auth.service;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

/**
 * Jobs 5, 7, 8 and 9: credentials and the initial credential, auth sessions, access and refresh
 * tokens, confirmation codes and service preferences.
 */
class AdminApiTest extends AuthServiceTestBase {

    private static final String CREDENTIALS = "/api/v1/credentials";

    @Test
    void credentialsAreFoundChangedBlockedAndDeletedAndTheInitialOneNeedsTheSecretWord() throws Exception {
        // The credential gets both a phone number and an e-mail, so each of the four lookups below
        // can reach it.
        String id = credential("hana", "hana-pass", "hana@example.com", "79990000501", "USER");
        // By id, username, e-mail and phone number; every lookup must return the same credential
        // id.
        for (String path : List.of("/" + id, "/username?name=hana", "/email?email=hana@example.com",
                "/phone_number?phone=79990000501"))
            assertThat(getOk(CREDENTIALS + path).path("id").asText()).isEqualTo(id);
        // The limit of 100 keeps "hana" on the one page, even with credentials from other tests in
        // the database.
        assertThat(getOk(CREDENTIALS + "?limit=100&sortName=username&sortDirection=ASC").path("items"))
                .extracting(c -> c.path("username").asText()).contains("hana");

        // an update may leave out the confirmation-code destination and type
        JsonNode updated = putOk(CREDENTIALS + "/" + id, map("username", "hana2",
                "email", map("value", "hana@example.com", "isConfirmed", true),
                "roles", List.of(map("code", "USER", "isBlocked", false)), "isBlocked", false));
        assertThat(updated.path("username").asText()).isEqualTo("hana2");
        // A second credential takes another e-mail, so the update below can try to claim that
        // address.
        credential("hana-other", "other-pass", "hana-other@example.com", null, "USER");
        // Moving hana onto hana-other's e-mail is refused with 400 and
        // CREDENTIAL_WITH_EMAIL_ALREADY_EXIST.
        error(call(put(CREDENTIALS + "/" + id), map("username", "hana2", "email", map("value", "hana-other@example.com"),
                "roles", List.of(), "isBlocked", false, "confirmationCodeDestinationType", "EMAIL",
                "confirmationCodeType", "ONE_TIME")), 400, "CREDENTIAL_WITH_EMAIL_ALREADY_EXIST");
        // The username is now hana2, so the sign-in below proves that both the rename and the new
        // password were stored.
        postOk(CREDENTIALS + "/" + id + "/change-password", map("newPassword", "hana-new"));
        assertThat(signInByUsername("hana2", "hana-new", "hana-device").path("credentialId").asText()).isEqualTo(id);
        // Posting with no body on an unblocked credential returns isBlocked true.
        assertThat(postOk(CREDENTIALS + "/" + id + "/blocked-status-change", null).path("isBlocked").asBoolean()).isTrue();
        deleteOk(CREDENTIALS + "/" + id);
        // The deleted credential can still be read and carries isDeleted true.
        assertThat(getOk(CREDENTIALS + "/" + id).path("isDeleted").asBoolean()).isTrue();

        // check-available is true before the initial credential exists and false once it has been
        // made.
        assertThat(getOk("/not-secure/api/v1/credentials/check-available").asBoolean()).isTrue();
        Map<String, Object> init = map("username", "root", "password", "root-pass", "email", "root@example.com",
                "confirmationCode", "not-the-secret");
        // A wrong secret word is refused with 403 INVALID_CONFIRMATION_CODE, and the same body is
        // then reused with only the code changed.
        error(call(post("/not-secure/api/v1/credentials"), init), 403, "INVALID_CONFIRMATION_CODE");
        init.put("confirmationCode", "change-me-init-secret-word");
        // With the accepted secret word, the new credential's first role is SUPER_USER.
        assertThat(postOk("/not-secure/api/v1/credentials", init).path("roles").get(0).path("code").asText())
                .isEqualTo("SUPER_USER");
        assertThat(getOk("/not-secure/api/v1/credentials/check-available").asBoolean()).isFalse();
    }

    @Test
    void authSessionsAreSearchedAndDisabledByIdDeviceEmailIpPhoneAndUsername() throws Exception {
        String credentialId = credential("ivan", "ivan-pass", "ivan@example.com", "79990000701", "USER");
        // Three password sign-ins with separate device ids give three sessions, each to be ended
        // by a different disable call.
        for (String device : List.of("ivan-by-id", "ivan-by-device", "ivan-by-username"))
            signInByUsername("ivan", "ivan-pass", device);
        // The body is only built here, so its ip can be set before posting.
        Map<String, Object> byIp = signIn("ivan-by-ip", "username", "ivan", "password", "ivan-pass");
        byIp.put("ip", "10.9.7.7");
        postOk("/not-secure/api/v1/auth/single-factor/one-step/with-password/username", byIp);
        postOk("/not-secure/api/v1/auth/single-factor/one-step/with-password/email",
                signIn("ivan-by-email", "email", "ivan@example.com", "password", "ivan-pass"));
        postOk("/not-secure/api/v1/auth/single-factor/one-step/with-password/phone",
                signIn("ivan-by-phone", "phoneNumber", "79990000701", "isoTwoLetterCountryCode", "ru", "password", "ivan-pass"));

        // Sessions are keyed by device id, so each disable call below can be checked against its
        // own session.
        Map<String, String> sessions = new HashMap<>();
        getOk("/api/v1/auth-sessions?limit=100&credentialId=" + credentialId).path("items")
                .forEach(s -> sessions.put(s.path("deviceId").asText(), s.path("id").asText()));
        // 3 username sign-ins + 1 by ip + 1 by e-mail + 1 by phone = 6 sessions for ivan.
        assertThat(sessions).hasSize(6);
        // The filter must keep the phone sign-in and leave out the e-mail one.
        assertThat(getOk("/api/v1/auth-sessions?limit=100&status=SUCCESS&loginType=PHONE_NUMBER").path("items"))
                .extracting(s -> s.path("id").asText()).contains(sessions.get("ivan-by-phone"))
                .doesNotContain(sessions.get("ivan-by-email"));
        assertThat(getOk("/api/v1/auth-sessions/" + sessions.get("ivan-by-id")).path("isDeleted").asBoolean()).isFalse();

        // Five disable calls each aim at a different session: by id, device, ip, e-mail and phone.
        postOk("/api/v1/auth-sessions/" + sessions.get("ivan-by-id") + "/disable", null);
        postOk("/api/v1/auth-sessions/disable-by-device-id", map("deviceId", "ivan-by-device"));
        postOk("/api/v1/auth-sessions/disable-by-ipv4", map("ipV4", "10.9.7.7"));
        postOk("/api/v1/auth-sessions/disable-by-email", map("email", "ivan@example.com"));
        postOk("/api/v1/auth-sessions/disable-by-phone", map("phoneNumber", "79990000701"));
        // After those five calls the ivan-by-username session is still alive, which shows the
        // earlier calls did not spread to it.
        assertThat(getOk("/api/v1/auth-sessions/" + sessions.get("ivan-by-username")).path("isDeleted").asBoolean()).isFalse();
        // Disabling by username ends the last one, after which all six sessions read as deleted.
        postOk("/api/v1/auth-sessions/disable-by-username", map("username", "ivan"));
        for (String id : sessions.values())
            assertThat(getOk("/api/v1/auth-sessions/" + id).path("isDeleted").asBoolean()).isTrue();
    }

    @Test
    void accessAndRefreshTokensAreFoundCodedExpiredAndDeactivated() throws Exception {
        String credentialId = credential("jack", "jack-pass", "jack@example.com", null, "USER");
        JsonNode first = signInByUsername("jack", "jack-pass", "jack-device");
        // A second sign-in on the same device adds a second token pair, so the credential has 2 of
        // each kind below.
        JsonNode second = signInByUsername("jack", "jack-pass", "jack-device");

        // The same steps run for access and refresh tokens; only the endpoint prefix and the final
        // refusal differ.
        for (String kind : List.of("access", "refresh")) {
            String tokens = "/api/v1/" + kind + "-tokens";
            String jwt = first.path(kind + "Token").asText();
            // Decoding the first pair's JWT gives the stored token's id.
            String id = postOk(tokens + "/jwt/decode", map("token", jwt)).path("id").asText();
            assertThat(getOk(tokens + "/" + id).path("credential").path("id").asText()).isEqualTo(credentialId);
            // Encoding that stored token again must give back the same JWT string.
            assertThat(postOk(tokens + "/" + id + "/jwt/encode", null).path("token").asText()).isEqualTo(jwt);
            assertThat(getOk(tokens + "?credentialId=" + credentialId).path("count").asLong()).isEqualTo(2);
            // Only the first token is expired, so the EXPIRED filter below must list exactly its
            // id.
            postOk(tokens + "/" + id + "/expired-by-status", null);
            assertThat(getOk(tokens + "?status=EXPIRED&credentialId=" + credentialId).path("items"))
                    .extracting(t -> t.path("id").asText()).containsExactly(id);
            // An expired access token is refused by current-user, and an expired refresh token by
            // the refresh endpoint, each with its own reason.
            if (kind.equals("access")) error(currentUser(jwt), 401, "ACCESS_TOKEN_EXPIRED");
            else error(call(post("/not-secure/api/v1/auth/refresh"), map("refreshToken", jwt)), 401, "REFRESH_TOKEN_EXPIRED");
        }

        // The second pair's access token is still valid and is expired by time instead, with the
        // same refusal as expiry by status.
        String access = second.path("accessToken").asText();
        String accessId = postOk("/api/v1/access-tokens/jwt/decode", map("token", access)).path("id").asText();
        postOk("/api/v1/access-tokens/" + accessId + "/expired-by-time", null);
        error(currentUser(access), 401, "ACCESS_TOKEN_EXPIRED");

        // A fresh sign-in gives a token that is still active before the deactivation.
        String third = signInByUsername("jack", "jack-pass", "jack-device").path("accessToken").asText();
        // The raw response body is read here and must contain the quoted OK.
        assertThat(call(post("/api/v1/access-tokens/deactivate-by-credential"), map("credentialId", credentialId))
                .andReturn().getResponse().getContentAsString()).contains("\"OK\"");
        // Deactivation gives ACCESS_TOKEN_INACTIVATED, not the expiry reason.
        error(currentUser(third), 401, "ACCESS_TOKEN_INACTIVATED");
    }

    @Test
    void confirmationCodesAreFoundAndAPreferenceUpdateChangesTheDefaultRoleOfNewSignUps() throws Exception {
        credential("kate", "kate-pass", "kate@example.com", null, "USER");
        // Starting a two-step e-mail sign-in stores a NOT_CONFIRMED code tied to kate's auth
        // session.
        postOk("/not-secure/api/v1/auth/single-factor/two-steps/with-confirmation/email/init",
                signIn("kate-device", "email", "kate@example.com"));
        JsonNode code = null;
        // The loop keeps the last code whose auth session has kate's e-mail; it stays null if none
        // matches.
        for (JsonNode c : getOk("/api/v1/confirmation-codes?limit=100&confirmationStatus=NOT_CONFIRMED"
                + "&confirmationCodeDestinationType=EMAIL").path("items"))
            if (c.path("authSession").path("email").asText().equals("kate@example.com")) code = c;
        assertThat(code).isNotNull();
        // Reading the code by id returns the same code value as the search did.
        assertThat(getOk("/api/v1/confirmation-codes/" + code.path("id").asText()).path("code").asText())
                .isEqualTo(code.path("code").asText());

        String phoneInit = "/not-secure/api/v1/auth/single-factor/two-steps/with-confirmation/phone/init";
        // This phone number has no credential, so the init would have to sign the person up with
        // the default role.
        Map<String, Object> newcomer = signIn("lena-device", "phoneNumber", "79990000901",
                "isoTwoLetterCountryCode", "ru", "isRegistrationAllowed", true);
        assertThat(getOk("/api/v1/service-preferences").path("defaultRoleCode").asText()).isEqualTo("USER");
        // While the default role is USER, the sign-up is refused with
        // ROLE_NOT_ALLOW_TO_REGISTRATION.
        error(call(post(phoneInit), newcomer), 400, "ROLE_NOT_ALLOW_TO_REGISTRATION");

        // OPEN allows registration, so making it the default role lets the same request through.
        postOk("/api/v1/roles", map("name", "Open", "code", "OPEN", "accessIds", List.of(), "isRegistrationAllowed", true));
        // The finally block puts USER back, even on failure, because other tests share the stored
        // preferences.
        try {
            assertThat(putOk("/api/v1/service-preferences", map("defaultRoleCode", "OPEN")).path("defaultRoleCode").asText())
                    .isEqualTo("OPEN");
            // The same request that failed above now succeeds.
            postOk(phoneInit, newcomer);
            String sent = null;
            // The code sent for lena is found by the phone number on its auth session.
            for (JsonNode c : getOk("/api/v1/confirmation-codes?limit=100&confirmationStatus=NOT_CONFIRMED"
                    + "&confirmationCodeDestinationType=PHONE_NUMBER").path("items"))
                if (c.path("authSession").path("phoneNumber").asText().equals("79990000901")) sent = c.path("code").asText();
            // Confirming the right code creates lena's credential.
            postOk("/not-secure/api/v1/auth/single-factor/two-steps/with-confirmation/phone/confirm", map(
                    "phoneNumber", "79990000901", "isoTwoLetterCountryCode", "ru", "confirmationCode", sent,
                    "deviceId", "lena-device"));
            // The new credential got the OPEN role and a confirmed phone number.
            JsonNode lena = getOk("/api/v1/credentials/phone_number?phone=79990000901");
            assertThat(lena.path("roles").get(0).path("code").asText()).isEqualTo("OPEN");
            assertThat(lena.path("phoneNumber").path("isConfirmed").asBoolean()).isTrue();
        } finally {
            putOk("/api/v1/service-preferences", map("defaultRoleCode", "USER"));
        }
    }
}
