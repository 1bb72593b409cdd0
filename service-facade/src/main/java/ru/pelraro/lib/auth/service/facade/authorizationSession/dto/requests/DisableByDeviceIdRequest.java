package ru.pelraro.lib.auth.service.facade.authorizationSession.dto.requests;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Disables the authorization sessions opened with this device id.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class DisableByDeviceIdRequest {
    private String deviceId;
}
