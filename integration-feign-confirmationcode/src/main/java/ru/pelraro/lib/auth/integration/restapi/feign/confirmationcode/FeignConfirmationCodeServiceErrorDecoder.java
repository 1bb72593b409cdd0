/*
 * Turns error responses from the confirmation-code client into domain exceptions. The superclass
 * is built with the JSON mapper and the access token service, and it calls this override with the
 * already parsed error body.
 */
package ru.pelraro.lib.auth.integration.restapi.feign.confirmationcode;

import com.fasterxml.jackson.databind.ObjectMapper;

import io.pelraro.exceptionhandler.core.ErrorApiResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.pelraro.lib.auth.integration.core.AccessTokenService;
import ru.pelraro.lib.auth.integration.core.confirmationCode.exception.ConfirmationCodeServiceException;
import ru.pelraro.lib.auth.integration.restapi.feign.commons.AuthorizationErrorDecoder;

public class FeignConfirmationCodeServiceErrorDecoder extends AuthorizationErrorDecoder {

    private static final Logger log = LoggerFactory.getLogger(FeignConfirmationCodeServiceErrorDecoder.class);

    public FeignConfirmationCodeServiceErrorDecoder(ObjectMapper mapper, AccessTokenService accessTokenService) {
        super(mapper, accessTokenService);
    }

    /**
     * Every parsed error becomes a ConfirmationCodeServiceException that carries the full error
     * response, so callers can read its details.
     */
    @Override
    public Exception decode(ErrorApiResponse<io.pelraro.exceptionhandler.core.Error> errorApiResponse) {
        return new ConfirmationCodeServiceException(errorApiResponse);
    }
}
