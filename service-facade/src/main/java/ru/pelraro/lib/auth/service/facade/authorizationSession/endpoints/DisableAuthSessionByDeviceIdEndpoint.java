package ru.pelraro.lib.auth.service.facade.authorizationSession.endpoints;

import com.rcore.rest.api.commons.response.OkApiResponse;

import ru.pelraro.lib.auth.service.facade.authorizationSession.dto.requests.DisableByDeviceIdRequest;

public interface DisableAuthSessionByDeviceIdEndpoint {

    /**
     * Takes the device id inside a request body rather than as a bare string.
     */
    OkApiResponse disableByDeviceId(DisableByDeviceIdRequest deviceIdRequest);

}
