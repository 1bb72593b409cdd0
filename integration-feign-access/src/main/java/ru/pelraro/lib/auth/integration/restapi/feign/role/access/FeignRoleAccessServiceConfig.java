/*
 * Configures the role-access client with SecuredFeignClientConfig's bearer-token interceptor and
 * one-time retryer, plus an error decoder.
 */
package ru.pelraro.lib.auth.integration.restapi.feign.role.access;

import com.fasterxml.jackson.databind.ObjectMapper;

import feign.codec.ErrorDecoder;

import org.springframework.context.annotation.Bean;

import ru.pelraro.lib.auth.integration.core.AccessTokenService;
import ru.pelraro.lib.auth.integration.restapi.feign.commons.SecuredFeignClientConfig;

/**
 * Settings of FeignRoleAccessServiceClient.
 */
public class FeignRoleAccessServiceConfig extends SecuredFeignClientConfig {

    /**
     * The decoder receives the AccessTokenService as well as the mapper and is returned without
     * the withStatus wrapper.
     */
    @Bean
    public ErrorDecoder errorDecoder(ObjectMapper mapper, AccessTokenService accessTokenService) {
        return new FeignRoleAccessServiceErrorDecoder(mapper, accessTokenService);
    }
}
