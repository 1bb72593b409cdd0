/*
 * Contract for disabling authorization sessions by phone number; the number arrives wrapped in
 * DisableByPhoneRequest and the call answers OkApiResponse.
 */
package ru.pelraro.lib.auth.service.facade.authorizationSession.endpoints;

import com.rcore.rest.api.commons.response.OkApiResponse;

import ru.pelraro.lib.auth.service.facade.authorizationSession.dto.requests.DisableByPhoneRequest;

public interface DisableAuthSessionByPhoneNumberEndpoint {

    OkApiResponse disableByPhoneNumber(DisableByPhoneRequest phoneNumberRequest);

}
