package ru.pelraro.lib.auth.service.domain.token.entity;

import lombok.Builder;
import lombok.Value;

/**
 * Encoded access and refresh tokens issued together.
 */
@Value
@Builder
public class TokenPair {
    String accessToken;
    String refreshToken;
}
