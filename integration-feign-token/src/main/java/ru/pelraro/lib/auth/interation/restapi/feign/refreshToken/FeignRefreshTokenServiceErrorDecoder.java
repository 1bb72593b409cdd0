/*
 * Maps an error reply from the refresh-token endpoints to a refresh-token exception, using the
 * same first-error rule as the access-token decoder. The constructor forwards the mapper and an
 * AccessTokenService to AuthorizationErrorDecoder.
 */
package ru.pelraro.lib.auth.interation.restapi.feign.refreshToken;

import com.fasterxml.jackson.databind.ObjectMapper;

import io.pelraro.exceptionhandler.core.Error;
import io.pelraro.exceptionhandler.core.ErrorApiResponse;

import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.pelraro.lib.auth.integration.core.AccessTokenService;
import ru.pelraro.lib.auth.integration.core.token.refreshToken.exception.RefreshTokenNotFoundException;
import ru.pelraro.lib.auth.integration.core.token.refreshToken.exception.RefreshTokenServiceException;
import ru.pelraro.lib.auth.integration.restapi.feign.commons.AuthorizationErrorDecoder;

public class FeignRefreshTokenServiceErrorDecoder extends AuthorizationErrorDecoder {
    private static final Logger log = LoggerFactory.getLogger(FeignRefreshTokenServiceErrorDecoder.class);
    public FeignRefreshTokenServiceErrorDecoder(ObjectMapper mapper, AccessTokenService accessTokenService) {
        super(mapper, accessTokenService);
    }

    @Override
    public Exception decode(ErrorApiResponse<Error> errorApiResponse) {
        if (errorApiResponse.getErrors().size() > 0) {
            // Null details become "" and the text is lowercased. So "Refresh token NOT FOUND"
            // yields RefreshTokenNotFoundException, while "token expired" falls through to the
            // general exception.
            String details = Objects.toString(errorApiResponse.getErrors().get(0).getDetails(), "").toLowerCase();

            if (details.contains("not found")) {
                return new RefreshTokenNotFoundException(errorApiResponse);
            }
        }

        // This is also reached when the error list is empty.
        return new RefreshTokenServiceException(errorApiResponse);
    }
}
