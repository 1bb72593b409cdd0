/*
 * Turns an error response already parsed from the service-preference client into a
 * ServicePreferenceServiceException. The mapper and access token service are only handed on to the
 * inherited decoder.
 */
package ru.pelraro.lib.auth.integration.feign.preference;

import com.fasterxml.jackson.databind.ObjectMapper;

import io.pelraro.exceptionhandler.core.Error;
import io.pelraro.exceptionhandler.core.ErrorApiResponse;

import lombok.SneakyThrows;
import lombok.extern.slf4j.Slf4j;

import ru.pelraro.lib.auth.integration.core.AccessTokenService;
import ru.pelraro.lib.auth.integration.core.preference.exception.ServicePreferenceServiceException;
import ru.pelraro.lib.auth.integration.restapi.feign.commons.AuthorizationErrorDecoder;

@Slf4j
@SuppressWarnings("Duplicates")
public class FeignServicePreferencesErrorDecoder extends AuthorizationErrorDecoder {
    public FeignServicePreferencesErrorDecoder(ObjectMapper mapper, AccessTokenService accessTokenService) {
        super(mapper, accessTokenService);
    }

    @Override
    @SneakyThrows
    public Exception decode(ErrorApiResponse<Error> errorApiResponse) {
        // The exception is returned, not thrown, and it carries the whole error response, so the
        // caller can still read its error details.
        return new ServicePreferenceServiceException(errorApiResponse);
    }
}
