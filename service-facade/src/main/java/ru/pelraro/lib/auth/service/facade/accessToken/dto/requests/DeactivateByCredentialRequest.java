package ru.pelraro.lib.auth.service.facade.accessToken.dto.requests;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Names the credential whose access tokens are deactivated.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class DeactivateByCredentialRequest {
    private String credentialId;
}
