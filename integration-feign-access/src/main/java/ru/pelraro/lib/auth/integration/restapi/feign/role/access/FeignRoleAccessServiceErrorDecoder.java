/*
 * Specialises AuthorizationErrorDecoder for role-access calls by overriding its decode that
 * receives an already parsed ErrorApiResponse and wrapping it in a RoleAccessServiceException. The
 * mapper and AccessTokenService are only handed up to the base class.
 */
package ru.pelraro.lib.auth.integration.restapi.feign.role.access;

import com.fasterxml.jackson.databind.ObjectMapper;

import io.pelraro.exceptionhandler.core.Error;
import io.pelraro.exceptionhandler.core.ErrorApiResponse;

import lombok.SneakyThrows;
import lombok.extern.slf4j.Slf4j;

import ru.pelraro.lib.auth.integration.core.AccessTokenService;
import ru.pelraro.lib.auth.integration.core.roleAccess.exception.RoleAccessServiceException;
import ru.pelraro.lib.auth.integration.restapi.feign.commons.AuthorizationErrorDecoder;

@Slf4j
public class FeignRoleAccessServiceErrorDecoder extends AuthorizationErrorDecoder {


    public FeignRoleAccessServiceErrorDecoder(ObjectMapper mapper, AccessTokenService accessTokenService) {
        super(mapper, accessTokenService);
    }

    @Override
    @SneakyThrows
    public Exception decode(ErrorApiResponse<Error> errorApiResponse) {
        return new RoleAccessServiceException(errorApiResponse);
    }
}
