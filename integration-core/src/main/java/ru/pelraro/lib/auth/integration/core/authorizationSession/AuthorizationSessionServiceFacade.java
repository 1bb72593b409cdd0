/*
 * Contract for reading and ending authorization sessions. Sessions can be found by filters or by
 * id, and they can be disabled one at a time by id or in groups by phone, email, ip, device id or
 * username. No method declares a checked exception, so callers cannot learn of failures from the
 * signatures.
 */
package ru.pelraro.lib.auth.integration.core.authorizationSession;

import com.rcore.domain.commons.port.dto.SearchResult;

import java.util.Optional;

import ru.pelraro.lib.auth.service.facade.authorizationSession.dto.requests.DisableByDeviceIdRequest;
import ru.pelraro.lib.auth.service.facade.authorizationSession.dto.requests.DisableByEmailRequest;
import ru.pelraro.lib.auth.service.facade.authorizationSession.dto.requests.DisableByIpRequest;
import ru.pelraro.lib.auth.service.facade.authorizationSession.dto.requests.DisableByPhoneRequest;
import ru.pelraro.lib.auth.service.facade.authorizationSession.dto.requests.DisableByUsernameRequest;
import ru.pelraro.lib.auth.service.facade.authorizationSession.dto.requests.SearchAuthorizationSessionsWithFiltersRequest;
import ru.pelraro.lib.auth.service.facade.authorizationSession.dto.responses.AuthorizationSessionResponse;

public interface AuthorizationSessionServiceFacade {
    /**
     * Returns a SearchResult page of sessions matching the request's filters.
     */
    SearchResult<AuthorizationSessionResponse> find(SearchAuthorizationSessionsWithFiltersRequest dto);

    /**
     * An empty Optional means no session has this id.
     */
    Optional<AuthorizationSessionResponse> findById(String authSessionId);

    /**
     * Disables one session by id; the methods below take request objects that select sessions by a
     * shared attribute.
     */
    void disable(String authSessionId);

    void disableByPhone(DisableByPhoneRequest dto);

    void disableByEmail(DisableByEmailRequest dto);

    void disableByIp(DisableByIpRequest dto);

    void disableByDeviceId(DisableByDeviceIdRequest dto);

    void disableByUsername(DisableByUsernameRequest dto);
}
