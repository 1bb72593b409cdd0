/*
 * Contract for disabling an authorization session by its id, passed as a plain string.
 */
package ru.pelraro.lib.auth.service.facade.authorizationSession.endpoints;

import com.rcore.rest.api.commons.response.OkApiResponse;

public interface DisableAuthSessionByIdEndpoint {

    OkApiResponse disableById(String targetSessionId);

}
