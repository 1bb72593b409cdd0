/*
 * Request body for a login by username and password that also carries the shared client fields of
 * BasicAuthorizationRequest.
 */
package ru.pelraro.lib.auth.service.facade.authorization.dto.requests;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

/**
 * One-step login by username and password.
 */
@Getter
@Setter
@SuperBuilder
@NoArgsConstructor
public class UsernameAuthorizationRequest extends BasicAuthorizationRequest {
    private String username;
    private String password;

    /**
     * Sets only username and password. Every inherited client field, including role code and
     * device id, stays null.
     */
    public static UsernameAuthorizationRequest of(String username, String password) {
        return builder().username(username).password(password).build();
    }
}
