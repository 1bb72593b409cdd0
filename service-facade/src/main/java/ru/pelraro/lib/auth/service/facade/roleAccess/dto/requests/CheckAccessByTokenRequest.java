package ru.pelraro.lib.auth.service.facade.roleAccess.dto.requests;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Asks whether the token may call the request (HTTP method name or ANY, path) of the service.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class CheckAccessByTokenRequest {
    private String token;
    private String requestType;
    private String requestPath;
    private String serviceName;
}
