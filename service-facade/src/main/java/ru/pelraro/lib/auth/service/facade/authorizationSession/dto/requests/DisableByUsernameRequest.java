package ru.pelraro.lib.auth.service.facade.authorizationSession.dto.requests;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Disables the authorization sessions opened with this username.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class DisableByUsernameRequest {
    private String username;
}
