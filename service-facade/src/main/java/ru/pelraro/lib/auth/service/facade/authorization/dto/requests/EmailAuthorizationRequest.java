/*
 * Request body for a login by email and password that also carries the shared client fields of
 * BasicAuthorizationRequest.
 */
package ru.pelraro.lib.auth.service.facade.authorization.dto.requests;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

/**
 * One-step login by email and password.
 */
@Getter
@Setter
@SuperBuilder
@NoArgsConstructor
public class EmailAuthorizationRequest extends BasicAuthorizationRequest {
    private String email;
    private String password;

    /**
     * Sets only email and password. Role code, IP, device id, application details and the
     * registration flag stay null.
     */
    public static EmailAuthorizationRequest of(String email, String password) {
        return builder().email(email).password(password).build();
    }
}
