package ru.pelraro.lib.auth.service.facade.authorization.dto.responses;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Access and refresh token held by a client of the auth service; a null access token means a new
 * one must be fetched.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor(staticName = "of")
public class TokenPairDTO {
    private String accessToken;
    private String refreshToken;
}
