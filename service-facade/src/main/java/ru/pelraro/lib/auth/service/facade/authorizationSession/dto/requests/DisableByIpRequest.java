package ru.pelraro.lib.auth.service.facade.authorizationSession.dto.requests;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Disables the authorization sessions opened with this IPv4 address.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class DisableByIpRequest {
    private String ipV4;
}
