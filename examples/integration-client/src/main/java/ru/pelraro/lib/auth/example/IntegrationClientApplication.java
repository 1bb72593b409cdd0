package ru.pelraro.lib.auth.example;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.autoconfigure.data.mongo.MongoDataAutoConfiguration;
import org.springframework.boot.autoconfigure.mongo.MongoAutoConfiguration;
import org.springframework.boot.autoconfigure.security.servlet.SecurityAutoConfiguration;
import org.springframework.boot.autoconfigure.security.servlet.UserDetailsServiceAutoConfiguration;
import org.springframework.context.annotation.Import;

import ru.pelraro.lib.auth.integration.autoconfigure.AuthIntegrationAuthConfiguration;

/**
 * Example of another service using the integration library: the Feign facades reach the auth
 * service at pelraro.infrastructure.microservice.auth-service.url, and the proxy controllers
 * re-expose the auth API over them. It keeps no data, so Mongo (brought in by the library's
 * dependencies) is not configured, and it has no web security of its own (the library brings only
 * spring-security-config, for method security), so Spring Boot's web security is left out.
 */
@SpringBootApplication(
        exclude = {MongoAutoConfiguration.class, MongoDataAutoConfiguration.class,
                SecurityAutoConfiguration.class, UserDetailsServiceAutoConfiguration.class},
        scanBasePackages = {
                "ru.pelraro.lib.auth.integration.core",
                "ru.pelraro.lib.auth.integration.restapi",
                "ru.pelraro.lib.auth.integration.feign",
                "ru.pelraro.lib.auth.interation",
                "ru.pelraro.lib.auth.integration.proxy"})
@Import(AuthIntegrationAuthConfiguration.class)
public class IntegrationClientApplication {

    public static void main(String[] args) {
        SpringApplication.run(IntegrationClientApplication.class, args);
    }
}
