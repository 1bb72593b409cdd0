/*
 * Turns an error reply from the auth service's access-token endpoints into an access-token
 * exception. The constructor only passes the mapper and AccessTokenService up to
 * AuthorizationErrorDecoder. decode looks at nothing but the details of the first error.
 */
package ru.pelraro.lib.auth.interation.restapi.feign.accessToken;

import com.fasterxml.jackson.databind.ObjectMapper;

import io.pelraro.exceptionhandler.core.Error;
import io.pelraro.exceptionhandler.core.ErrorApiResponse;

import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.pelraro.lib.auth.integration.core.AccessTokenService;
import ru.pelraro.lib.auth.integration.core.token.accessToken.exception.AccessTokenNotFoundException;
import ru.pelraro.lib.auth.integration.core.token.accessToken.exception.AccessTokenServiceException;
import ru.pelraro.lib.auth.integration.restapi.feign.commons.AuthorizationErrorDecoder;

public class FeignAccessTokenServiceErrorDecoder extends AuthorizationErrorDecoder {
    private static final Logger log = LoggerFactory.getLogger(FeignAccessTokenServiceErrorDecoder.class);
    public FeignAccessTokenServiceErrorDecoder(ObjectMapper mapper, AccessTokenService accessTokenService) {
        super(mapper, accessTokenService);
    }

    @Override
    public Exception decode(ErrorApiResponse<Error> errorApiResponse) {
        if (errorApiResponse.getErrors().size() > 0) {
            // Null details become an empty string so that contains cannot throw, and lowercasing
            // lets any casing match. For example, "Token Not Found" becomes "token not found" and
            // gives AccessTokenNotFoundException.
            String details = Objects.toString(errorApiResponse.getErrors().get(0).getDetails(), "").toLowerCase();

            if (details.contains("not found")) {
                return new AccessTokenNotFoundException(errorApiResponse);
            }
        }

        // This is also reached when the error list is empty, so every reply maps to one of the two
        // exceptions.
        return new AccessTokenServiceException(errorApiResponse);
    }
}
