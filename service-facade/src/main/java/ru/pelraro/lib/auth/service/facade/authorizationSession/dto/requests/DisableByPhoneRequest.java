package ru.pelraro.lib.auth.service.facade.authorizationSession.dto.requests;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Disables the authorization sessions opened with this phone number.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class DisableByPhoneRequest {
    private String phoneNumber;
}
