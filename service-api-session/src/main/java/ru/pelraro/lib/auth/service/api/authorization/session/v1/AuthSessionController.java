/*
 * Exposes authorization sessions over HTTP under /api/v1/auth-sessions, implementing
 * AuthSessionResource by handing each request to AuthorizationSessionServiceFacade. Disable
 * endpoints take a JSON body or a path id that selects the sessions to disable, call the matching
 * facade method and answer with an argument-less OkApiResponse. Read endpoints fetch one session
 * by id or a filtered set of sessions and wrap the facade's result in SuccessApiResponse. Apart
 * from the injected facade the controller holds no state, so the endpoints can be called in any
 * order.
 */
package ru.pelraro.lib.auth.service.api.authorization.session.v1;

import com.rcore.domain.commons.port.dto.SearchResult;
import com.rcore.rest.api.commons.response.OkApiResponse;
import com.rcore.rest.api.commons.response.SearchApiResponse;
import com.rcore.rest.api.commons.response.SuccessApiResponse;

import lombok.RequiredArgsConstructor;

import org.springframework.stereotype.Component;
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
@Component
@RequiredArgsConstructor
public class AuthSessionController implements AuthSessionResource {
    /**
     * Final field filled through the Lombok-generated constructor, so Spring injects the facade
     * once at construction.
     */
    private final AuthorizationSessionServiceFacade authorizationSessionServiceFacade;

    @Override
    @PostMapping(value = "/api/v1/auth-sessions/disable-by-device-id", produces = "application/json")
    public OkApiResponse disableByDeviceId(@RequestBody DisableByDeviceIdRequest request) {
        // The OK response below is built only after the facade call returns, so any exception from
        // the facade propagates instead of reporting success.
        authorizationSessionServiceFacade.disableByDeviceId(request);
        return OkApiResponse.of();
    }

    @Override
    @PostMapping(value = "/api/v1/auth-sessions/disable-by-email", produces = "application/json")
    public OkApiResponse disableByEmail(@RequestBody DisableByEmailRequest request) {
        authorizationSessionServiceFacade.disableByEmail(request);
        return OkApiResponse.of();
    }

    @Override
    @PostMapping(value = "/api/v1/auth-sessions/{id}/disable", produces = "application/json")
    public OkApiResponse disableById(@PathVariable String id) {
        // The id comes from the URL path rather than a body and is passed to the facade's plain
        // disable method.
        authorizationSessionServiceFacade.disable(id);
        return OkApiResponse.of();
    }

    @Override
    @PostMapping(value = "/api/v1/auth-sessions/disable-by-ipv4", produces = "application/json")
    public OkApiResponse disableByIp(@RequestBody DisableByIpRequest request) {
        // The request path says ipv4, while the handler and facade method are named by IP; any
        // renaming has to keep the path and the AuthSessionResource contract aligned.
        authorizationSessionServiceFacade.disableByIp(request);
        return OkApiResponse.of();
    }

    @Override
    @PostMapping(value = "/api/v1/auth-sessions/disable-by-phone", produces = "application/json")
    public OkApiResponse disableByPhoneNumber(@RequestBody DisableByPhoneRequest request) {
        authorizationSessionServiceFacade.disableByPhone(request);
        return OkApiResponse.of();
    }

    @Override
    @GetMapping(value = "/api/v1/auth-sessions/{id}", produces = "application/json")
    public SuccessApiResponse<AuthorizationSessionResponse> findById(@PathVariable String id) {
        // An empty Optional from the facade becomes AuthorizationSessionNotFoundException, so this
        // endpoint never answers with an empty success body.
        return SuccessApiResponse.of(
                authorizationSessionServiceFacade
                        .findById(id)
                        .orElseThrow(AuthorizationSessionNotFoundException::new)
        );
    }

    @Override
    @GetMapping(value = "/api/v1/auth-sessions", produces = "application/json")
    public SuccessApiResponse<SearchApiResponse<AuthorizationSessionResponse>> find(@ModelAttribute SearchAuthorizationSessionsWithFiltersRequest request) {
        // @ModelAttribute binds query-string parameters onto the filter object's fields, so the
        // filters arrive as GET parameters rather than JSON.
        SearchResult<AuthorizationSessionResponse> result = authorizationSessionServiceFacade.find(request);
        // Items and total count are copied separately, so the count can be larger than the number
        // of items returned.
        return SuccessApiResponse.of(
                SearchApiResponse.withItemsAndCount(result.getItems(), result.getCount())
        );
    }

    @Override
    @PostMapping(value = "/api/v1/auth-sessions/disable-by-username", produces = "application/json")
    public OkApiResponse disableByUsername(@RequestBody DisableByUsernameRequest request) {
        authorizationSessionServiceFacade.disableByUsername(request);
        return OkApiResponse.of();
    }
}
