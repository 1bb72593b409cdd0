package ru.pelraro.lib.auth.service;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

/**
 * The whole auth service (one Spring context for every test class) on the in-memory MongoDB
 * stand-in, started once on a free port; the confirmation code broadcast is kept out of the way.
 * Each test uses its own logins, so the tests share the database without meeting.
 */
@SpringBootTest(properties = "pelraro.confirmation-code.broadcast-interval-ms=3600000")
@AutoConfigureMockMvc
public abstract class AuthServiceTestBase {

    private static final MongoServer MONGO = new MongoServer(new MemoryBackend());
    private static final String MONGO_URI = MONGO.bindAndGetConnectionString() + "/auth";

    @DynamicPropertySource
    static void mongo(DynamicPropertyRegistry registry) {
        registry.add("spring.data.mongodb.uri", () -> MONGO_URI);
    }

    @Autowired
    protected MockMvc mvc;
    @Autowired
    protected ObjectMapper objectMapper;

    /** Map of the given key/value pairs, leaving out null values. */
    protected static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2)
            if (keysAndValues[i + 1] != null) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }

    /** Sign-in body: the client info of a device plus the given pairs. */
    protected static Map<String, Object> signIn(String deviceId, Object... keysAndValues) {
        Map<String, Object> body = map("ip", "10.9.0.1", "deviceId", deviceId,
                "applicationDetails", map("name", "test", "platform", "web", "versionName", "1"));
        body.putAll(map(keysAndValues));
        return body;
    }

    protected ResultActions call(MockHttpServletRequestBuilder request, Object body) throws Exception {
        if (body != null) request.contentType(MediaType.APPLICATION_JSON).content(objectMapper.writeValueAsString(body));
        return mvc.perform(request);
    }

    protected JsonNode ok(ResultActions result) throws Exception {
        String body = result.andExpect(status().isOk()).andReturn().getResponse().getContentAsString();
        return objectMapper.readTree(body).path("result");
    }

    protected JsonNode postOk(String path, Object body) throws Exception {
        return ok(call(post(path), body));
    }

    protected JsonNode putOk(String path, Object body) throws Exception {
        return ok(call(put(path), body));
    }

    protected JsonNode getOk(String path) throws Exception {
        return ok(call(get(path), null));
    }

    protected JsonNode deleteOk(String path) throws Exception {
        return ok(call(delete(path), null));
    }

    /** Expects the error JSON with the given HTTP status and reason. */
    protected void error(ResultActions result, int httpStatus, String reason) throws Exception {
        result.andExpect(status().is(httpStatus)).andExpect(jsonPath("$.errors[0].reason").value(reason));
    }

    /** Creates a credential with a confirmed e-mail (and phone number, if given) and the given role. */
    protected String credential(String username, String password, String email, String phoneNumber, String roleCode)
            throws Exception {
        return postOk("/api/v1/credentials", map(
                "username", username,
                "password", password,
                "email", map("value", email, "isConfirmed", true),
                "phoneNumber", phoneNumber == null ? null : map("value", phoneNumber, "isoTwoLetterCountryCode", "ru", "isConfirmed", true),
                "roles", List.of(map("code", roleCode, "isBlocked", false)),
                "isBlocked", false)).path("id").asText();
    }

    /** One-step password sign-in by username; returns the token pair. */
    protected JsonNode signInByUsername(String username, String password, String deviceId) throws Exception {
        return postOk("/not-secure/api/v1/auth/single-factor/one-step/with-password/username",
                signIn(deviceId, "username", username, "password", password));
    }

    protected ResultActions currentUser(String accessToken) throws Exception {
        return mvc.perform(get("/not-secure/api/v1/security/current-user").param("token", accessToken));
    }
}
