/*
 * Converts an error response from the auth-service authorization-session calls into an
 * AuthorizationSessionServiceException. The constructor only hands the mapper and token service to
 * AuthorizationErrorDecoder, and this class adds nothing but its own decode override.
 */
package ru.pelraro.lib.auth.integration.restapi.feign.authorization.session;

import com.fasterxml.jackson.databind.ObjectMapper;

import io.pelraro.exceptionhandler.core.ErrorApiResponse;

import lombok.extern.slf4j.Slf4j;

import ru.pelraro.lib.auth.integration.core.AccessTokenService;
import ru.pelraro.lib.auth.integration.core.authorizationSession.exception.AuthorizationSessionServiceException;
import ru.pelraro.lib.auth.integration.restapi.feign.commons.AuthorizationErrorDecoder;

/**
 * Обработчик ошибок при вызове auth-service за раздел AuthorizationSession
 *
 */
@Slf4j
public class FeignAuthorizationSessionServiceErrorDecoder extends AuthorizationErrorDecoder {

  public FeignAuthorizationSessionServiceErrorDecoder(
      ObjectMapper mapper, AccessTokenService accessTokenService) {
    super(mapper, accessTokenService);
  }

  /**
   * The whole response is wrapped unchanged and no field is inspected, so every error reaching
   * this method becomes the same exception type.
   */
  @Override
  public Exception decode(ErrorApiResponse<io.pelraro.exceptionhandler.core.Error> errorApiResponse) {
    return new AuthorizationSessionServiceException(errorApiResponse);
  }
}
