package ru.pelraro.lib.auth.integration.restapi.feign.commons;

import feign.RequestInterceptor;
import feign.RetryableException;
import feign.Retryer;

import org.springframework.beans.factory.ObjectProvider;
import org.springframework.context.annotation.Bean;
import org.springframework.http.HttpHeaders;

import ru.pelraro.lib.auth.integration.core.AccessTokenService;

/**
 * Feign client settings for the auth service's secured paths (all but /not-secure/...): each
 * request carries the service's own access token from AccessTokenService, and a call that
 * {@link AuthorizationErrorDecoder} found rejected for that token is sent once more with a new one.
 * The Feign*ServiceConfig classes extend it with their error decoder.
 */
public class SecuredFeignClientConfig {

    private static final String NOT_SECURE_PREFIX = "/not-secure/";

    /**
     * AccessTokenService is looked up on the first secured request, since its own login goes
     * through a Feign client.
     */
    @Bean
    public RequestInterceptor accessTokenRequestInterceptor(ObjectProvider<AccessTokenService> accessTokenService) {
        return template -> {
            if (template.path().startsWith(NOT_SECURE_PREFIX)) return;
            String requestUrl = template.feignTarget().url() + template.path();
            template.removeHeader(HttpHeaders.AUTHORIZATION);
            template.header(HttpHeaders.AUTHORIZATION, "Bearer " + accessTokenService.getObject().getAccessToken(requestUrl));
        };
    }

    @Bean
    public Retryer newTokenRetryer() {
        return new NewTokenRetryer();
    }

    /**
     * Retries once a call whose token the error decoder cleared (its cause is the decoded
     * exception); a second rejection ends with the decoded exception itself. Other failures are not
     * retried.
     */
    static class NewTokenRetryer implements Retryer {
        private boolean retried;

        @Override
        public void continueOrPropagate(RetryableException e) {
            if (!(e.getCause() instanceof RuntimeException)) throw e;
            if (retried) throw (RuntimeException) e.getCause();
            retried = true;
        }

        @Override
        public Retryer clone() {
            return new NewTokenRetryer();
        }
    }
}
