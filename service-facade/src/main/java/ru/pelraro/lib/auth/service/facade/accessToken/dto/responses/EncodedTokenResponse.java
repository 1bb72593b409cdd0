/*
 * Wraps the encoded JWT string returned by the encode operation. Outside the private constructor
 * it is set only through the static of factory, and the no-arg constructor leaves it null.
 */
package ru.pelraro.lib.auth.service.facade.accessToken.dto.responses;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;

@Getter
@AllArgsConstructor(access = AccessLevel.PRIVATE)
@NoArgsConstructor
public class EncodedTokenResponse {
    private String token;

    public static EncodedTokenResponse of(String token) {
        return new EncodedTokenResponse(token);
    }
}
