/*
 * Checks how FeignCredentialServiceErrorDecoder maps the details phrase of a CREDENTIAL error body
 * to a credential exception. Each case builds an answer with a single error for a POST to a
 * secured path, with no Authorization header on the request.
 */
package ru.pelraro.lib.auth.integration.restapi.feign.credential;

import static org.junit.jupiter.api.Assertions.assertSame;

import com.fasterxml.jackson.databind.ObjectMapper;

import feign.Request;
import feign.Response;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.junit.jupiter.api.Test;

import ru.pelraro.lib.auth.integration.core.AccessTokenService;
import ru.pelraro.lib.auth.integration.core.credential.exception.CredentialEmailIsRequiredException;
import ru.pelraro.lib.auth.integration.core.credential.exception.CredentialNotFoundException;
import ru.pelraro.lib.auth.integration.core.credential.exception.CredentialServiceException;
import ru.pelraro.lib.auth.integration.core.credential.exception.CredentialWithEmailAlreadyExistException;
import ru.pelraro.lib.auth.integration.core.credential.exception.CredentialWithUsernameAlreadyExistException;
import ru.pelraro.lib.auth.integration.core.credential.exception.InvalidOldCredentialPasswordException;

class FeignCredentialServiceErrorDecoderTest {

    /**
     * Any call to this token service fails the test, which shows that decoding these answers
     * neither fetches nor clears a token.
     */
    private final FeignCredentialServiceErrorDecoder decoder = new FeignCredentialServiceErrorDecoder(new ObjectMapper(), new AccessTokenService() {
        @Override
        public String getAccessToken(String requestPath) {
            throw new AssertionError("not asked for a token");
        }

        @Override
        public void clearToken(String requestPath) {
            throw new AssertionError("token must stay");
        }
    });

    /**
     * Returns only the class of the decoded exception; the phrase becomes the details of the one
     * error in the body.
     */
    private Class<?> decode(int status, String details) {
        Request request = Request.create(Request.HttpMethod.POST, "http://auth/api/v1/credentials", Map.of(), null, StandardCharsets.UTF_8, null);
        return decoder.decode("create", Response.builder().status(status).request(request).headers(Map.of())
                .body("{\"errors\":[{\"domain\":\"CREDENTIAL\",\"details\":\"" + details + "\"}]}", StandardCharsets.UTF_8).build()).getClass();
    }

    @Test
    void mapsErrorDetailsPhraseToCredentialException() {
        assertSame(CredentialWithUsernameAlreadyExistException.class, decode(400, "Credential with username already exist"));
        // Phrases match regardless of letter case: the upper-case form maps like the mixed-case
        // one.
        assertSame(CredentialWithEmailAlreadyExistException.class, decode(400, "CREDENTIAL WITH EMAIL ALREADY EXIST"));
        assertSame(InvalidOldCredentialPasswordException.class, decode(400, "Invalid old credential password"));
        assertSame(CredentialNotFoundException.class, decode(404, "Credential not found"));
        assertSame(CredentialEmailIsRequiredException.class, decode(400, "Email is required"));
        // A phrase with no specific mapping falls back to the general CredentialServiceException.
        assertSame(CredentialServiceException.class, decode(400, "Init credential already exist"));
        // a 401 without the service's token in the request is an ordinary error, not a token to replace
        assertSame(CredentialServiceException.class, decode(401, "ACCESS_TOKEN_NOT_PROVIDED"));
    }
}
