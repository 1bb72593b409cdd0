package ru.pelraro.lib.auth.service;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.SpringBootConfiguration;
import org.springframework.boot.autoconfigure.AutoConfigurationExcludeFilter;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.context.TypeExcludeFilter;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.FilterType;

import ru.pelraro.lib.auth.integration.proxy.api.authorizationSession.v1.controllers.AuthSessionProxyApiController;
import ru.pelraro.lib.auth.integration.proxy.api.credential.v1.controllers.CredentialProxyApiController;
import ru.pelraro.lib.auth.integration.proxy.api.credential.v1.controllers.InitCredentialProxyApiController;
import ru.pelraro.lib.auth.integration.proxy.api.preference.v1.controllers.ServicePreferencesProxyApiResource;
import ru.pelraro.lib.auth.integration.proxy.api.security.v1.controllers.SecurityProxyApiController;

/**
 * Start of the auth service: joins the service's modules into one web application. The service's
 * own controllers (the service-api modules) serve auth sessions, credentials, init credential, preferences and
 * security, so the proxy controllers of integration-proxy-api for those paths are left out of the scan; the
 * other proxy controllers serve their paths over the inner facades. (This is @SpringBootApplication
 * spelled out, for the scan's excludes.) Spring Boot's default security stays off wherever Spring
 * Security comes onto the classpath: the service's own code decides access.
 */
@SpringBootConfiguration
@EnableAutoConfiguration(excludeName = {
        "org.springframework.boot.autoconfigure.security.servlet.SecurityAutoConfiguration",
        "org.springframework.boot.autoconfigure.security.servlet.UserDetailsServiceAutoConfiguration",
        "org.springframework.boot.actuate.autoconfigure.security.servlet.ManagementWebSecurityAutoConfiguration"})
@ComponentScan(basePackages = "ru.pelraro.lib.auth", excludeFilters = {
        @ComponentScan.Filter(type = FilterType.CUSTOM, classes = TypeExcludeFilter.class),
        @ComponentScan.Filter(type = FilterType.CUSTOM, classes = AutoConfigurationExcludeFilter.class),
        @ComponentScan.Filter(type = FilterType.ASSIGNABLE_TYPE, classes = {
                AuthSessionProxyApiController.class,
                CredentialProxyApiController.class,
                InitCredentialProxyApiController.class,
                ServicePreferencesProxyApiResource.class,
                SecurityProxyApiController.class})})
public class AuthServiceApplication {

    public static void main(String[] args) {
        SpringApplication.run(AuthServiceApplication.class, args);
    }
}
