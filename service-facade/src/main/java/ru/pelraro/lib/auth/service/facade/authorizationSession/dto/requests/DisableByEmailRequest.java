package ru.pelraro.lib.auth.service.facade.authorizationSession.dto.requests;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Disables the authorization sessions opened with this email.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class DisableByEmailRequest {
    private String email;
}
