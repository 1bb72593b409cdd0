/*
 * Configures the check-access client: it inherits SecuredFeignClientConfig's bearer-token
 * interceptor and one-time retryer, and adds its own error decoder.
 */
package ru.pelraro.lib.auth.integration.restapi.feign.role.access;

import com.fasterxml.jackson.databind.ObjectMapper;

import feign.codec.ErrorDecoder;

import org.springframework.context.annotation.Bean;

import ru.pelraro.lib.auth.integration.restapi.feign.commons.AuthorizationErrorDecoder;
import ru.pelraro.lib.auth.integration.restapi.feign.commons.SecuredFeignClientConfig;

/**
 * Settings of FeignCheckAccessServiceClient.
 */
public class FeignCheckAccessServiceConfig extends SecuredFeignClientConfig {

    /**
     * withStatus makes any HttpCommunicationException from the inner decoder carry the HTTP status
     * of the answer.
     */
    @Bean
    public ErrorDecoder errorDecoder(ObjectMapper mapper) {
        return AuthorizationErrorDecoder.withStatus(new FeignCheckAccessServiceErrorDecoder(mapper));
    }
}
