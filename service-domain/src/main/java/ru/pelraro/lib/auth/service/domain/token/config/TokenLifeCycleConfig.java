package ru.pelraro.lib.auth.service.domain.token.config;

import lombok.Value;

/**
 * Lifetimes, in seconds, given to newly created access and refresh tokens.
 */
@Value(staticConstructor = "of")
public class TokenLifeCycleConfig {
    Long accessTokenLifetimeInSeconds;
    Long refreshTokenLifetimeInSeconds;
}
