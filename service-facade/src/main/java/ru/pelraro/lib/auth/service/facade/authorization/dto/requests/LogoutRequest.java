package ru.pelraro.lib.auth.service.facade.authorization.dto.requests;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Carries the access token whose session is closed.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class LogoutRequest {
    private String accessToken;
}
