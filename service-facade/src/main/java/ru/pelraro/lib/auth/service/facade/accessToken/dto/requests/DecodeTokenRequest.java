/*
 * Carries the raw token string into the decode operation. There is no setter, so the static of
 * factory is the public way to set it, and the no-arg constructor leaves it null.
 */
package ru.pelraro.lib.auth.service.facade.accessToken.dto.requests;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;

@Getter
@AllArgsConstructor(access = AccessLevel.PRIVATE)
@NoArgsConstructor
public class DecodeTokenRequest {
    private String token;

    public static DecodeTokenRequest of(String token) {
        return new DecodeTokenRequest(token);
    }
}
