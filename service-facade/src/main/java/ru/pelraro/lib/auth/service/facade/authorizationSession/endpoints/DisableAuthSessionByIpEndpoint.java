/*
 * Contract for disabling authorization sessions by an IP address wrapped in DisableByIpRequest,
 * answering with OkApiResponse.
 */
package ru.pelraro.lib.auth.service.facade.authorizationSession.endpoints;

import com.rcore.rest.api.commons.response.OkApiResponse;

import ru.pelraro.lib.auth.service.facade.authorizationSession.dto.requests.DisableByIpRequest;

public interface DisableAuthSessionByIpEndpoint {

    OkApiResponse disableByIp(DisableByIpRequest ipRequest);

}
