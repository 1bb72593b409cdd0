/*
 * Exposes authorization-session management under /api/v1/auth-sessions and hands every call to one
 * AuthorizationSessionServiceFacade. The disable handlers select sessions by device id, email,
 * session id, IP, phone or username. Each returns an empty OkApiResponse once the facade returns.
 * The lookup handlers fetch one session by id or search with filters. Every mapping declares a
 * JSON response. The controller keeps no state beyond the injected facade.
 */
package ru.pelraro.lib.auth.integration.proxy.api.authorizationSession.v1.controllers;

import com.rcore.domain.commons.port.dto.SearchResult;
import com.rcore.rest.api.commons.response.OkApiResponse;
import com.rcore.rest.api.commons.response.SearchApiResponse;
import com.rcore.rest.api.commons.response.SuccessApiResponse;

import lombok.RequiredArgsConstructor;

import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

import ru.pelraro.lib.auth.integration.core.authorizationSession.AuthorizationSessionServiceFacade;
import ru.pelraro.lib.auth.service.domain.auth.exceptions.AuthorizationSessionNotFoundException;
import ru.pelraro.lib.auth.service.facade.authorizationSession.dto.requests.DisableByDeviceIdRequest;
import ru.pelraro.lib.auth.service.facade.authorizationSession.dto.requests.DisableByEmailRequest;
import ru.pelraro.lib.auth.service.facade.authorizationSession.dto.requests.DisableByIpRequest;
import ru.pelraro.lib.auth.service.facade.authorizationSession.dto.requests.DisableByPhoneRequest;
import ru.pelraro.lib.auth.service.facade.authorizationSession.dto.requests.DisableByUsernameRequest;
import ru.pelraro.lib.auth.service.facade.authorizationSession.dto.requests.SearchAuthorizationSessionsWithFiltersRequest;
import ru.pelraro.lib.auth.service.facade.authorizationSession.dto.responses.AuthorizationSessionResponse;
import ru.pelraro.lib.auth.service.facade.authorizationSession.resources.AuthSessionResource;

@RestController
@RequiredArgsConstructor
public class AuthSessionProxyApiController implements AuthSessionResource {
    /**
     * Injected through the Lombok-generated constructor; it is the only dependency, and all
     * handlers share it.
     */
    private final AuthorizationSessionServiceFacade authorizationSessionServiceFacade;

    @Override
    @PostMapping(value = "/api/v1/auth-sessions/disable-by-device-id", produces = MediaType.APPLICATION_JSON_VALUE)
    public OkApiResponse disableByDeviceId(@RequestBody DisableByDeviceIdRequest request) {
        // The whole request body goes to the facade unchanged; the controller does not check the
        // device id.
        authorizationSessionServiceFacade.disableByDeviceId(request);
        return OkApiResponse.of();
    }

    @Override
    @PostMapping(value = "/api/v1/auth-sessions/disable-by-email", produces = MediaType.APPLICATION_JSON_VALUE)
    public OkApiResponse disableByEmail(@RequestBody DisableByEmailRequest request) {
        // Same pattern, keyed by email; an exception from the facade means no OkApiResponse is
        // produced.
        authorizationSessionServiceFacade.disableByEmail(request);
        return OkApiResponse.of();
    }

    @Override
    @PostMapping(value = "/api/v1/auth-sessions/{id}/disable", produces = MediaType.APPLICATION_JSON_VALUE)
    public OkApiResponse disableById(@PathVariable String id) {
        // The only disable handler keyed by a path id instead of a request body.
        authorizationSessionServiceFacade.disable(id);
        return OkApiResponse.of();
    }

    @Override
    @PostMapping(value = "/api/v1/auth-sessions/disable-by-ipv4", produces = MediaType.APPLICATION_JSON_VALUE)
    public OkApiResponse disableByIp(@RequestBody DisableByIpRequest request) {
        // The route says ipv4, but the controller does no address check; DisableByIpRequest is
        // passed on as bound.
        authorizationSessionServiceFacade.disableByIp(request);
        return OkApiResponse.of();
    }

    @Override
    @PostMapping(value = "/api/v1/auth-sessions/disable-by-phone", produces = MediaType.APPLICATION_JSON_VALUE)
    public OkApiResponse disableByPhoneNumber(@RequestBody DisableByPhoneRequest request) {
        // The handler is named for phone numbers but calls the facade's disableByPhone with the
        // bound request.
        authorizationSessionServiceFacade.disableByPhone(request);
        return OkApiResponse.of();
    }

    @Override
    @GetMapping(value = "/api/v1/auth-sessions/{id}", produces = MediaType.APPLICATION_JSON_VALUE)
    public SuccessApiResponse<AuthorizationSessionResponse> findById(@PathVariable String id) {
        // An empty Optional becomes AuthorizationSessionNotFoundException, so the payload is never
        // null.
        return SuccessApiResponse.of(
                authorizationSessionServiceFacade.findById(id).orElseThrow(AuthorizationSessionNotFoundException::new)
        );
    }

    @Override
    @GetMapping(value = "/api/v1/auth-sessions", produces = MediaType.APPLICATION_JSON_VALUE)
    public SuccessApiResponse<SearchApiResponse<AuthorizationSessionResponse>> find(
            @ModelAttribute SearchAuthorizationSessionsWithFiltersRequest request
    ) {
        SearchResult<AuthorizationSessionResponse> result = authorizationSessionServiceFacade.find(request);

        // Copies the items and count out of the facade's SearchResult into a SearchApiResponse.
        // The payload shape therefore differs from a search that returns SearchResult directly.
        return SuccessApiResponse.of(SearchApiResponse.withItemsAndCount(result.getItems(), result.getCount()));
    }

    @Override
    @PostMapping(value = "/api/v1/auth-sessions/disable-by-username", produces = MediaType.APPLICATION_JSON_VALUE)
    public OkApiResponse disableByUsername(@RequestBody DisableByUsernameRequest request) {
        // Last disable variant, keyed by username; it follows the same
        // pass-through-then-OkApiResponse pattern.
        authorizationSessionServiceFacade.disableByUsername(request);
        return OkApiResponse.of();
    }
}
