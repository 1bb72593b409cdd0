/*
 * Declares the contract for disabling authorization sessions by an email wrapped in
 * DisableByEmailRequest, answering with OkApiResponse.
 */
package ru.pelraro.lib.auth.service.facade.authorizationSession.endpoints;

import com.rcore.rest.api.commons.response.OkApiResponse;

import ru.pelraro.lib.auth.service.facade.authorizationSession.dto.requests.DisableByEmailRequest;

public interface DisableAuthSessionByEmailEndpoint {

    OkApiResponse disableByEmail(DisableByEmailRequest emailRequest);

}
