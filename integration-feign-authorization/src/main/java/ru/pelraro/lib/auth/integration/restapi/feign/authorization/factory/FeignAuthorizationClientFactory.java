package ru.pelraro.lib.auth.integration.restapi.feign.authorization.factory;

import org.springframework.cloud.openfeign.FeignClientBuilder;
import org.springframework.context.ApplicationContext;
import org.springframework.stereotype.Component;

import ru.pelraro.lib.auth.integration.restapi.feign.authorization.FeignAuthorizationServiceClient;

/**
 * Creates the auth service client for a given auth service address, with the settings of
 * FeignAuthorizationServiceClient (FeignAuthServiceConfig).
 */
@Component
public class FeignAuthorizationClientFactory {

    private static final String CLIENT_NAME = "feign-auth-service";

    private final FeignClientBuilder feignClientBuilder;

    public FeignAuthorizationClientFactory(ApplicationContext applicationContext) {
        this.feignClientBuilder = new FeignClientBuilder(applicationContext);
    }

    /**
     * @param url адрес сервиса аутентификации
     * @return клиент сервиса аутентификации по этому адресу
     */
    public FeignAuthorizationServiceClient create(String url) {
        return feignClientBuilder.forType(FeignAuthorizationServiceClient.class, CLIENT_NAME).url(url).build();
    }
}
