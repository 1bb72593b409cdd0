package ru.pelraro.lib.auth.service.facade.credential.dto.requests;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Creates the first (super user) credential of the service, confirmed by a confirmation code.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class InitCredentialRequest {
    private String username;
    private String password;
    private String email;
    private String phoneNumber;
    private String isoTwoLetterCountryCode;
    private String confirmationCode;
}
