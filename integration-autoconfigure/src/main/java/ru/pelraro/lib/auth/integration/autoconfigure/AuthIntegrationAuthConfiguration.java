/*
 * Spring configuration that turns on Feign clients found under ru.pelraro.lib, method security
 * driven by @Secured annotations, and binding of PelraroGroupProperties. It is ordered after Feign
 * auto-configuration so Feign's infrastructure is ready before any client facades are injected. It
 * publishes two security port beans, each wrapping an auth-service facade taken from the context.
 */
package ru.pelraro.lib.auth.integration.autoconfigure;

import com.rcore.domain.security.port.AccessChecker;
import com.rcore.domain.security.port.CredentialIdentityService;

import org.springframework.boot.autoconfigure.AutoConfigureAfter;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.cloud.openfeign.FeignAutoConfiguration;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.security.config.annotation.method.configuration.EnableGlobalMethodSecurity;

import ru.pelraro.lib.auth.integration.core.PelraroGroupProperties;
import ru.pelraro.lib.auth.integration.core.authorizartion.AuthCredentialServiceFacade;
import ru.pelraro.lib.auth.integration.core.authorizartion.impl.AccessCheckerViaAuthService;
import ru.pelraro.lib.auth.integration.core.authorizartion.impl.CredentialIdentityServiceViaAuthService;
import ru.pelraro.lib.auth.integration.core.roleAccess.CheckAccessServiceFacade;

/**
 * Конфигурация для включения тех или иных фич конфигурации
 */
@EnableFeignClients(basePackages = "ru.pelraro.lib")
@EnableGlobalMethodSecurity(securedEnabled = true)
@Configuration
@AutoConfigureAfter({FeignAutoConfiguration.class})
@EnableConfigurationProperties(PelraroGroupProperties.class)
public class AuthIntegrationAuthConfiguration {

    /**
     * Бин, который содержит сервис идентификации учётных данных через сервис авторизации
     */
    @Bean
    public CredentialIdentityService credentialIdentityService(AuthCredentialServiceFacade authCredentialServiceFacade) {
        // Wraps the injected facade so the security port's credential identity lookups are handled
        // through it; if no AuthCredentialServiceFacade bean exists, context startup fails.
        return new CredentialIdentityServiceViaAuthService(authCredentialServiceFacade);
    }

    /**
     * Бин, который содержит сервис проверки доступности к тому или иному функционалу
     */
    @Bean
    public AccessChecker accessChecker(CheckAccessServiceFacade checkAccessServiceFacade) {
        // Access checks are likewise delegated to the injected CheckAccessServiceFacade, which
        // must also be present as a bean.
        return new AccessCheckerViaAuthService(checkAccessServiceFacade);
    }
}
