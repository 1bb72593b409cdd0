/*
 * Maps an auth-service error response to an exception for Feign to throw. decode reads the body
 * fully as UTF-8, parses it into an ErrorApiResponse of Error, and matches only the first error's
 * details string against account, credential and token codes. Every exception it returns is built
 * with the parsed response, so callers can still reach the original error list. Anything
 * unmatched, including an empty error list, becomes a plain AuthServiceException with no HTTP
 * status applied.
 */
package ru.pelraro.lib.auth.integration.restapi.feign.authorization;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import feign.Response;
import feign.codec.ErrorDecoder;

import io.pelraro.exceptionhandler.core.Error;
import io.pelraro.exceptionhandler.core.ErrorApiResponse;

import java.io.Reader;
import java.nio.charset.StandardCharsets;

import lombok.RequiredArgsConstructor;
import lombok.SneakyThrows;

import org.apache.commons.io.IOUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.pelraro.lib.auth.integration.core.authorizartion.exception.AuthServiceException;
import ru.pelraro.lib.auth.integration.core.authorizartion.exception.BadCredentialsExceptions;
import ru.pelraro.lib.auth.integration.core.authorizartion.exception.CredentialIsBlockedException;
import ru.pelraro.lib.auth.integration.core.authorizartion.exception.CredentialNotFoundException;
import ru.pelraro.lib.auth.integration.core.authorizartion.exception.InvalidTokenException;
import ru.pelraro.lib.auth.integration.core.authorizartion.exception.ParsingTokenException;
import ru.pelraro.lib.auth.integration.core.authorizartion.exception.TokenIsExpiredException;

@RequiredArgsConstructor
public class FeignAuthServiceErrorDecoder implements ErrorDecoder {

    private static final Logger log = LoggerFactory.getLogger(FeignAuthServiceErrorDecoder.class);

    /**
     * Supplied through the Lombok-generated constructor; decode disables
     * FAIL_ON_UNKNOWN_PROPERTIES on it each call, and that setting persists on the instance.
     */
    private final ObjectMapper mapper;

    @SneakyThrows
    @Override
    public Exception decode(String methodKey, Response response) {
        Reader reader = response.body().asReader(StandardCharsets.UTF_8);
        String result = IOUtils.toString(reader);
        mapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
        // The anonymous TypeReference keeps the generic type, so errors are parsed as Error
        // objects.
        ErrorApiResponse<Error> errorApiResponse = mapper.readValue(result, new TypeReference<>() {});
        response.close();
        reader.close();

        // Only the first error decides the result; an empty list falls through to the generic
        // exception.
        if (!errorApiResponse.getErrors().isEmpty()) {

            Error exceptionDTO = errorApiResponse.getErrors().get(0);

            // A null first entry is treated the same as the CREDENTIAL_NOT_FOUND code.
            if (exceptionDTO == null) return new CredentialNotFoundException(errorApiResponse);

            // Matching uses equals on the literal, so a null details value matches nothing; for
            // example, "EXPIRED_TOKEN" fails the four checks above it and returns
            // TokenIsExpiredException.
            if ("ACCOUNT_IS_BLOCKED".equals(exceptionDTO.getDetails()))
                return new CredentialIsBlockedException(errorApiResponse);

            if ("CREDENTIAL_NOT_FOUND".equals(exceptionDTO.getDetails()))
                return new CredentialNotFoundException(errorApiResponse);

            if ("INVALID_TOKEN".equals(exceptionDTO.getDetails()))
                return new InvalidTokenException(errorApiResponse);

            if ("INVALID_TOKEN_FORMAT".equals(exceptionDTO.getDetails()))
                return new ParsingTokenException(errorApiResponse);

            if ("EXPIRED_TOKEN".equals(exceptionDTO.getDetails()))
                return new TokenIsExpiredException(errorApiResponse);

            if ("BAD_CREDENTIALS".equals(exceptionDTO.getDetails()))
                return new BadCredentialsExceptions(errorApiResponse);
        }

        // Unlike the credential decoder's fallback, the HTTP status is not attached here.
        return new AuthServiceException(errorApiResponse);
    }
}
