/*
 * Feeds FeignAuthServiceErrorDecoder hand-built error answers to a login call and checks which
 * auth exception each body becomes. The helper wraps a status and a JSON body in a Feign Response
 * whose request targets a /not-secure/ path and carries no headers.
 */
package ru.pelraro.lib.auth.integration.restapi.feign.authorization;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.fasterxml.jackson.databind.ObjectMapper;

import feign.Request;
import feign.Response;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.junit.jupiter.api.Test;

import ru.pelraro.lib.auth.integration.core.authorizartion.exception.AuthServiceException;
import ru.pelraro.lib.auth.integration.core.authorizartion.exception.BadCredentialsExceptions;
import ru.pelraro.lib.auth.integration.core.authorizartion.exception.CredentialIsBlockedException;
import ru.pelraro.lib.auth.integration.core.authorizartion.exception.CredentialNotFoundException;
import ru.pelraro.lib.auth.integration.core.authorizartion.exception.TokenIsExpiredException;

class FeignAuthServiceErrorDecoderTest {

    private final FeignAuthServiceErrorDecoder decoder = new FeignAuthServiceErrorDecoder(new ObjectMapper());

    /**
     * Returns the decoded exception itself, so callers can check its exact class or read its
     * fields.
     */
    private Exception decode(int status, String body) {
        Request request = Request.create(Request.HttpMethod.POST, "http://auth/not-secure/api/v1/auth/login/password",
                Map.of(), null, StandardCharsets.UTF_8, null);
        return decoder.decode("login", Response.builder().status(status).request(request).headers(Map.of())
                .body(body, StandardCharsets.UTF_8).build());
    }

    @Test
    void mapsFirstErrorCodeToAuthException() {
        // Only the first error counts: BAD_CREDENTIALS wins over the EXPIRED_TOKEN that follows
        // it.
        assertSame(BadCredentialsExceptions.class,
                decode(401, "{\"errors\":[{\"domain\":\"AUTH\",\"details\":\"BAD_CREDENTIALS\"},{\"details\":\"EXPIRED_TOKEN\"}]}").getClass());
        assertSame(CredentialIsBlockedException.class, decode(403, "{\"errors\":[{\"details\":\"ACCOUNT_IS_BLOCKED\"}]}").getClass());
        // The unknown field extra must not break parsing of the body.
        assertSame(TokenIsExpiredException.class, decode(401, "{\"errors\":[{\"details\":\"EXPIRED_TOKEN\"}],\"extra\":1}").getClass());
        // A null error entry at status 404 still gives CredentialNotFoundException.
        assertSame(CredentialNotFoundException.class, decode(404, "{\"errors\":[null]}").getClass());
        // Code matching is case-sensitive here: lowercase bad_credentials falls back to the
        // general AuthServiceException.
        assertSame(AuthServiceException.class, decode(400, "{\"errors\":[{\"details\":\"bad_credentials\"}]}").getClass());

        // An empty errors list also gives AuthServiceException, and the parsed response it keeps
        // has zero errors.
        AuthServiceException empty = (AuthServiceException) decode(500, "{\"errors\":[]}");
        assertSame(AuthServiceException.class, empty.getClass());
        assertEquals(0, ((io.pelraro.exceptionhandler.core.ErrorApiResponse<?>) empty.getResponse()).getErrors().size());
    }
}
