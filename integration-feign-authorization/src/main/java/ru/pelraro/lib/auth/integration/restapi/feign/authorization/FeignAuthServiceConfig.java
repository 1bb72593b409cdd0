/*
 * Configures the auth service client with SecuredFeignClientConfig's interceptor and retryer; the
 * interceptor skips /not-secure/ paths, so login calls go out without a token.
 */
package ru.pelraro.lib.auth.integration.restapi.feign.authorization;

import com.fasterxml.jackson.databind.ObjectMapper;

import feign.codec.ErrorDecoder;

import org.springframework.context.annotation.Bean;

import ru.pelraro.lib.auth.integration.restapi.feign.commons.AuthorizationErrorDecoder;
import ru.pelraro.lib.auth.integration.restapi.feign.commons.SecuredFeignClientConfig;

/**
 * Settings of FeignAuthorizationServiceClient.
 */
public class FeignAuthServiceConfig extends SecuredFeignClientConfig {

    /**
     * withStatus gives a decoded HttpCommunicationException the status the auth service answered
     * with.
     */
    @Bean
    public ErrorDecoder errorDecoder(ObjectMapper mapper) {
        return AuthorizationErrorDecoder.withStatus(new FeignAuthServiceErrorDecoder(mapper));
    }
}
