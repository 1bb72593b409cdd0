/*
 * Turns a role service error body into a role exception: when the first listed error's details
 * mention "not found", the result is RoleNotFoundException, and in every other case it is
 * RoleServiceException. The mapper and token service pass unchanged to the authorization decoder
 * base.
 */
package ru.pelraro.lib.auth.integration.restapi.feign.role;

import com.fasterxml.jackson.databind.ObjectMapper;

import io.pelraro.exceptionhandler.core.Error;
import io.pelraro.exceptionhandler.core.ErrorApiResponse;

import java.util.Objects;

import lombok.extern.slf4j.Slf4j;
import lombok.val;

import ru.pelraro.lib.auth.integration.core.AccessTokenService;
import ru.pelraro.lib.auth.integration.core.role.exception.RoleNotFoundException;
import ru.pelraro.lib.auth.integration.core.role.exception.RoleServiceException;
import ru.pelraro.lib.auth.integration.restapi.feign.commons.AuthorizationErrorDecoder;

@Slf4j
public class FeignRoleServiceErrorDecoder extends AuthorizationErrorDecoder {

    public FeignRoleServiceErrorDecoder(ObjectMapper mapper, AccessTokenService accessTokenService) {
        super(mapper, accessTokenService);
    }

    @Override
    public Exception decode(ErrorApiResponse<Error> apiResponse) {
        // Only the first error is examined; an empty error list goes straight to the generic
        // exception.
        if (apiResponse.getErrors().size() > 0) {
            val error = apiResponse.getErrors().get(0);
            // Null details become an empty string, which never matches. Lowercasing makes the
            // check case-insensitive, so "Role Not Found" matches.
            val msg = Objects.toString(error.getDetails(), "").toLowerCase();
            if (msg.contains("not found")) {
                return new RoleNotFoundException(apiResponse);
            }
        }

        return new RoleServiceException(apiResponse);
    }


}
