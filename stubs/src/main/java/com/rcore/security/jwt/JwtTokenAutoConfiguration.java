// Stand-in for the outside library com.rcore.security (JWT token ports): only the members this project calls.
package com.rcore.security.jwt;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.autoconfigure.AutoConfiguration;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.annotation.Bean;

/**
 * Gives the TokenGenerator/TokenParser beans for access and refresh tokens to an application that
 * sets the signing secret pelraro.security.jwt.secret (the auth service); others get none.
 */
@AutoConfiguration
@ConditionalOnProperty(prefix = "pelraro.security.jwt", name = "secret")
public class JwtTokenAutoConfiguration {

    @Bean
    public AccessTokenJwtConverter accessTokenJwtConverter(@Value("${pelraro.security.jwt.secret}") String secret) {
        return new AccessTokenJwtConverter(secret);
    }

    @Bean
    public RefreshTokenJwtConverter refreshTokenJwtConverter(@Value("${pelraro.security.jwt.secret}") String secret) {
        return new RefreshTokenJwtConverter(secret);
    }
}
