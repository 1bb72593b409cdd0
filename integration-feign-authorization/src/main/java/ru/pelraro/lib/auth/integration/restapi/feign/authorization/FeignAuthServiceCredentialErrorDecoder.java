/*
 * Turns a failed auth-service HTTP response into an exception for Feign to throw. decode reads the
 * whole body as UTF-8 text, parses it into an ErrorApiResponse of Error, and looks only at the
 * details string of the first error. It matches that string against fixed access-token and
 * credential codes, and each match returns the matching domain security exception, built with no
 * arguments. If the error list is empty or no code matches, it builds an AuthServiceException from
 * the parsed response and returns what AuthorizationErrorDecoder.withStatus gives for it and the
 * HTTP status.
 */
package ru.pelraro.lib.auth.integration.restapi.feign.authorization;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.rcore.domain.security.exceptions.AccessTokenInactivatedException;
import com.rcore.domain.security.exceptions.AccessTokenMalformedException;
import com.rcore.domain.security.exceptions.AccessTokenModifiedException;
import com.rcore.domain.security.exceptions.AccessTokenNotExistException;
import com.rcore.domain.security.exceptions.AccessTokenNotProvidedException;
import com.rcore.domain.security.exceptions.AccessTokenRefreshedException;
import com.rcore.domain.security.exceptions.CredentialBlockedException;
import com.rcore.domain.security.exceptions.CredentialNotExistException;
import com.rcore.domain.security.exceptions.CredentialPermissionInsufficientException;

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
import ru.pelraro.lib.auth.integration.core.authorizartion.exception.CredentialNotFoundException;
import ru.pelraro.lib.auth.integration.restapi.feign.commons.AuthorizationErrorDecoder;

@RequiredArgsConstructor
public class FeignAuthServiceCredentialErrorDecoder implements ErrorDecoder {

    private static final Logger log = LoggerFactory.getLogger(FeignAuthServiceCredentialErrorDecoder.class);

    /**
     * Supplied through the Lombok-generated constructor; decode turns off
     * FAIL_ON_UNKNOWN_PROPERTIES on this instance on every call, and the setting stays after the
     * call returns.
     */
    private final ObjectMapper mapper;

    @SneakyThrows
    @Override
    public Exception decode(String methodKey, Response response) {
        Reader reader = response.body().asReader(StandardCharsets.UTF_8);
        String result = IOUtils.toString(reader);
        // Without this, any field in the body that ErrorApiResponse or Error does not declare
        // would make readValue throw.
        mapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
        // The empty anonymous TypeReference captures the declared type ErrorApiResponse<Error>, so
        // the errors list holds Error objects rather than generic maps.
        ErrorApiResponse<Error> errorApiResponse = mapper.readValue(result, new TypeReference<>() {});
        response.close();
        reader.close();

        // Only the first error is inspected and later entries are ignored; an empty list skips
        // every check and goes straight to the fallback.
        if (!errorApiResponse.getErrors().isEmpty()) {

            Error exceptionDTO = errorApiResponse.getErrors().get(0);

            // A null first entry gives CredentialNotFoundException carrying the whole parsed
            // response, not one of the argument-less domain exceptions below.
            if (exceptionDTO == null) return new CredentialNotFoundException(errorApiResponse);

            // Each check calls equals on the literal, so a null details value fails every test and
            // falls through; for example, details "ACCESS_TOKEN_REFRESHED" fails the five checks
            // above it and returns AccessTokenRefreshedException.
            if ("ACCESS_TOKEN_NOT_PROVIDED".equals(exceptionDTO.getDetails()))
                return new AccessTokenNotProvidedException();

            if ("ACCESS_TOKEN_MALFORMED".equals(exceptionDTO.getDetails()))
                return new AccessTokenMalformedException();

            if ("ACCESS_TOKEN_MODIFIED".equals(exceptionDTO.getDetails()))
                return new AccessTokenModifiedException();

            if ("ACCESS_TOKEN_NOT_EXIST".equals(exceptionDTO.getDetails()))
                return new AccessTokenNotExistException();

            if ("ACCESS_TOKEN_INACTIVATED".equals(exceptionDTO.getDetails()))
                return new AccessTokenInactivatedException();

            if ("ACCESS_TOKEN_REFRESHED".equals(exceptionDTO.getDetails()))
                return new AccessTokenRefreshedException();

            if ("CREDENTIAL_NOT_EXIST".equals(exceptionDTO.getDetails()))
                return new CredentialNotExistException();

            if ("CREDENTIAL_BLOCKED".equals(exceptionDTO.getDetails()))
                return new CredentialBlockedException();

            if ("CREDENTIAL_PERMISSIONS_INSUFFICIENT".equals(exceptionDTO.getDetails()))
                return new CredentialPermissionInsufficientException();
        }

        // Reached for an empty error list or an unmatched details code, for instance a 403 whose
        // details is a code not listed above; status is read from the response after it has been
        // closed.
        return AuthorizationErrorDecoder.withStatus(new AuthServiceException(errorApiResponse), response.status());
    }
}
