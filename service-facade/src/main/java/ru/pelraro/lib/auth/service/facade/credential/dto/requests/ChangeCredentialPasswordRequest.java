package ru.pelraro.lib.auth.service.facade.credential.dto.requests;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Sets a new password on a credential.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class ChangeCredentialPasswordRequest {
    private String newPassword;
}
