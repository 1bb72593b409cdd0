package ru.pelraro.lib.auth.service.facade.authorization.dto.requests;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Legacy login body with only the username and the password; the proxy fills in the client data.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class BasicUsernameAuthorizationRequest {
    private String username;
    private String password;
}
