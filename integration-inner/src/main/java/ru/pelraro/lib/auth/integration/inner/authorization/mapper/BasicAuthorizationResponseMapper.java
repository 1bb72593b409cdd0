/*
 * Builds the reply to a successful password login from the encoded access and refresh tokens and
 * the credential id only. Nothing else in the result reaches the client.
 */
package ru.pelraro.lib.auth.integration.inner.authorization.mapper;

import org.springframework.stereotype.Component;

import ru.pelraro.lib.auth.service.domain.auth.usecases.PasswordAuthUseCase;
import ru.pelraro.lib.auth.service.facade.authorization.dto.responses.BasicAuthorizationResponse;

/**
 * Turns a successful authorization (credential and encoded token pair) into the response.
 */
@Component
public class BasicAuthorizationResponseMapper {

    /**
     * Both the token pair and the credential must be present. A null one ends in a
     * NullPointerException, not a partial response.
     */
    public BasicAuthorizationResponse map(PasswordAuthUseCase.OutputValues result) {
        return BasicAuthorizationResponse.builder()
                .accessToken(result.getTokenPair().getAccessToken())
                .refreshToken(result.getTokenPair().getRefreshToken())
                .credentialId(result.getCredential().getId())
                .build();
    }
}
