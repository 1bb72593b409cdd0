/*
 * Turns a failed auth-service response into an AuthServiceException. It reads the whole body as
 * UTF-8 text and parses it into ErrorApiResponse<Error> with the injected ObjectMapper. Feign
 * calls decode for error responses and throws the exception it returns.
 */
package ru.pelraro.lib.auth.integration.restapi.feign.role.access;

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
import lombok.extern.slf4j.Slf4j;

import org.apache.commons.io.IOUtils;

import ru.pelraro.lib.auth.integration.core.authorizartion.exception.AuthServiceException;

@Slf4j
@RequiredArgsConstructor
public class FeignCheckAccessServiceErrorDecoder implements ErrorDecoder {

    private final ObjectMapper mapper;

    /**
     * SneakyThrows lets IOException from reading or parsing the body escape unchecked.
     */
    @Override
    @SneakyThrows
    public Exception decode(String methodKey, Response response) {
        Reader reader = response.body().asReader(StandardCharsets.UTF_8);
        String json = IOUtils.toString(reader);
        // Lets the body carry fields that Error does not declare; the setting is made on the
        // injected mapper itself, so it stays in force for its other users.
        mapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
        ErrorApiResponse<Error> errorApiResponse = mapper.readValue(json, new TypeReference<ErrorApiResponse<Error>>() {});
        // The body has already been copied into the string, so the response and reader can be
        // closed before the exception is built.
        response.close();
        reader.close();
        return new AuthServiceException(errorApiResponse);
    }
}
