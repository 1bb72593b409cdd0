/*
 * Contract for disabling authorization sessions by username; the name arrives wrapped in
 * DisableByUsernameRequest and the call answers OkApiResponse.
 */
package ru.pelraro.lib.auth.service.facade.authorizationSession.endpoints;

import com.rcore.rest.api.commons.response.OkApiResponse;

import ru.pelraro.lib.auth.service.facade.authorizationSession.dto.requests.DisableByUsernameRequest;

public interface DisableAuthSessionByUsernameEndpoint {

    OkApiResponse disableByUsername(DisableByUsernameRequest usernameRequest);

}
