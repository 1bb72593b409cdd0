package ru.pelraro.lib.auth.integration.restapi.feign.commons;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.rcore.rest.api.commons.exception.HttpCommunicationException;

import feign.Request;
import feign.Response;
import feign.RetryableException;
import feign.codec.ErrorDecoder;

import io.pelraro.exceptionhandler.core.Error;
import io.pelraro.exceptionhandler.core.ErrorApiResponse;

import java.io.Reader;
import java.nio.charset.StandardCharsets;

import lombok.RequiredArgsConstructor;
import lombok.SneakyThrows;

import org.apache.commons.io.IOUtils;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;

import ru.pelraro.lib.auth.integration.core.AccessTokenService;

/**
 * Reads the auth service's ErrorApiResponse body and lets the subclass pick the exception for it; the
 * exception gets the status of the answer (see {@link #withStatus}).
 * When the auth service answers 401 to a request that carried the service's own access token, the
 * token is no longer valid: it is cleared, so the next request refreshes it or logs in again, and
 * the call is sent once more (see {@link SecuredFeignClientConfig}).
 */
@RequiredArgsConstructor
public abstract class AuthorizationErrorDecoder implements ErrorDecoder {

    private final ObjectMapper mapper;
    private final AccessTokenService accessTokenService;

    @SneakyThrows
    @Override
    public Exception decode(String methodKey, Response response) {
        Reader reader = response.body().asReader(StandardCharsets.UTF_8);
        String result = IOUtils.toString(reader);
        mapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
        ErrorApiResponse<Error> errorApiResponse = mapper.readValue(result, new TypeReference<>() {});
        response.close();
        reader.close();

        Exception exception = withStatus(decode(errorApiResponse), response.status());

        Request request = response.request();
        if (response.status() == HttpStatus.UNAUTHORIZED.value() && request.headers().containsKey(HttpHeaders.AUTHORIZATION)) {
            accessTokenService.clearToken(request.url());
            return new RetryableException(response.status(), exception.getMessage(), request.httpMethod(), exception, null, request);
        }
        return exception;
    }

    /**
     * Gives a decoded HttpCommunicationException the HTTP status the auth service answered with, so
     * an API that lets it through answers with that status too.
     */
    public static Exception withStatus(Exception exception, int status) {
        if (exception instanceof HttpCommunicationException) ((HttpCommunicationException) exception).setStatus(status);
        return exception;
    }

    /**
     * A decoder whose exceptions get the status of the answer (see {@link #withStatus(Exception, int)}).
     */
    public static ErrorDecoder withStatus(ErrorDecoder decoder) {
        return (methodKey, response) -> withStatus(decoder.decode(methodKey, response), response.status());
    }

    /**
     * Picks the exception for the error body of the auth service.
     */
    public abstract Exception decode(ErrorApiResponse<Error> errorApiResponse);
}
