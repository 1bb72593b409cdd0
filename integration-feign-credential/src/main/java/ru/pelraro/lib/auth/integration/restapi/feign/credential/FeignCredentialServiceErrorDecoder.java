/*
 * Turns an error reply from the credential service into a typed exception for the caller. decode
 * reads only the first entry in the reply's error list and lower-cases its details text. It then
 * tests that text against a fixed series of phrases and returns the exception for the first phrase
 * it finds. If the list is empty, the details are null or no phrase matches, it returns the
 * generic CredentialServiceException. Everything outside this override is inherited from
 * AuthorizationErrorDecoder.
 */
package ru.pelraro.lib.auth.integration.restapi.feign.credential;

import com.fasterxml.jackson.databind.ObjectMapper;

import io.pelraro.exceptionhandler.core.Error;
import io.pelraro.exceptionhandler.core.ErrorApiResponse;

import java.util.Objects;

import lombok.extern.slf4j.Slf4j;

import ru.pelraro.lib.auth.integration.core.AccessTokenService;
import ru.pelraro.lib.auth.integration.core.credential.exception.CredentialEmailIsRequiredException;
import ru.pelraro.lib.auth.integration.core.credential.exception.CredentialIsBlockedException;
import ru.pelraro.lib.auth.integration.core.credential.exception.CredentialNotFoundException;
import ru.pelraro.lib.auth.integration.core.credential.exception.CredentialPasswordIsRequiredException;
import ru.pelraro.lib.auth.integration.core.credential.exception.CredentialPhoneIsRequiredException;
import ru.pelraro.lib.auth.integration.core.credential.exception.CredentialRoleIsRequiredException;
import ru.pelraro.lib.auth.integration.core.credential.exception.CredentialServiceException;
import ru.pelraro.lib.auth.integration.core.credential.exception.CredentialStatusIsRequiredException;
import ru.pelraro.lib.auth.integration.core.credential.exception.CredentialWithEmailAlreadyExistException;
import ru.pelraro.lib.auth.integration.core.credential.exception.CredentialWithPhoneAlreadyExistException;
import ru.pelraro.lib.auth.integration.core.credential.exception.CredentialWithUsernameAlreadyExistException;
import ru.pelraro.lib.auth.integration.core.credential.exception.InvalidOldCredentialPasswordException;
import ru.pelraro.lib.auth.integration.restapi.feign.commons.AuthorizationErrorDecoder;

@Slf4j
public class FeignCredentialServiceErrorDecoder extends AuthorizationErrorDecoder {
  /**
   * Holds no state of its own; both arguments are passed straight to AuthorizationErrorDecoder.
   */
  public FeignCredentialServiceErrorDecoder(ObjectMapper mapper, AccessTokenService accessTokenService) {
    super(mapper, accessTokenService);
  }

  @Override
  public Exception decode(ErrorApiResponse<Error> errorApiResponse) {
    // An empty error list skips every phrase test and falls through to the generic exception; only
    // get(0) is read, so later errors never affect the result.
    if (errorApiResponse.getErrors().size() > 0) {
      // Null details become an empty string, which contains none of the phrases. Lower-casing
      // makes the match ignore case, so 'Credential Is Blocked' becomes 'credential is blocked'.
      final String errorDetails = Objects.toString(errorApiResponse.getErrors().get(0).getDetails(), "").toLowerCase();

      // The tests run top to bottom and the first hit wins. For example, 'Credential with email
      // already exist' fails the username, phone and status tests, then matches the email phrase
      // and yields CredentialWithEmailAlreadyExistException. 'not found' matches any detail that
      // contains it, whatever the subject.
      if (errorDetails.contains("invalid old credential password"))
        return new InvalidOldCredentialPasswordException(errorApiResponse);
      else if (errorDetails.contains("credential with username already exist"))
        return new CredentialWithUsernameAlreadyExistException(errorApiResponse);
      else if (errorDetails.contains("credential with phone already exist"))
        return new CredentialWithPhoneAlreadyExistException(errorApiResponse);
      else if (errorDetails.contains("status is required"))
        return new CredentialStatusIsRequiredException(errorApiResponse);
      else if (errorDetails.contains("credential with email already exist"))
        return new CredentialWithEmailAlreadyExistException(errorApiResponse);
      else if (errorDetails.contains("not found"))
        return new CredentialNotFoundException(errorApiResponse);
      else if (errorDetails.contains("email is required"))
        return new CredentialEmailIsRequiredException(errorApiResponse);
      else if (errorDetails.contains("credential is blocked"))
        return new CredentialIsBlockedException(errorApiResponse);
      else if (errorDetails.contains("password is required"))
        return new CredentialPasswordIsRequiredException(errorApiResponse);
      else if (errorDetails.contains("phone is required"))
        return new CredentialPhoneIsRequiredException(errorApiResponse);
      else if (errorDetails.contains("role is required"))
        return new CredentialRoleIsRequiredException(errorApiResponse);
    }

    // Reached for an empty list or for null or unmatched details; like every branch above, it is
    // given the whole response.
    return new CredentialServiceException(errorApiResponse);
  }
}
