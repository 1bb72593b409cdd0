/*
 * Builds the Feign client setup for the access token service. It inherits the shared secured
 * client settings and adds one bean that turns error responses into exceptions, using the JSON
 * mapper and the access token service.
 */
package ru.pelraro.lib.auth.interation.restapi.feign.accessToken;

import com.fasterxml.jackson.databind.ObjectMapper;

import feign.codec.ErrorDecoder;

import org.springframework.context.annotation.Bean;

import ru.pelraro.lib.auth.integration.core.AccessTokenService;
import ru.pelraro.lib.auth.integration.restapi.feign.commons.SecuredFeignClientConfig;

/**
 * Settings of FeignAccessTokenServiceClient.
 */
public class FeignAccessTokenServiceConfig extends SecuredFeignClientConfig {

    /**
     * Spring injects both arguments from the context, and the decoder takes the place of Feign's
     * default error handling for clients that use this configuration.
     */
    @Bean
    public ErrorDecoder errorDecoder(ObjectMapper mapper, AccessTokenService accessTokenService) {
        return new FeignAccessTokenServiceErrorDecoder(mapper, accessTokenService);
    }
}
