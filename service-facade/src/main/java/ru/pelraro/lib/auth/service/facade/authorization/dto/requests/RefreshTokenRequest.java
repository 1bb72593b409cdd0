package ru.pelraro.lib.auth.service.facade.authorization.dto.requests;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Carries the refresh token exchanged for a new token pair.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor(staticName = "of")
public class RefreshTokenRequest {
    private String refreshToken;
}
