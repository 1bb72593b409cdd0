/*
 * Holds one TTL for each of three confirmation-code session kinds: one-time, personal and general.
 */
package ru.pelraro.lib.auth.service.facade.preference.dto.responses;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
@ToString
public class AuthSessionWithConfirmationTTLs {
    /**
     * Boxed Long fields, so an unset TTL stays null.
     */
    private Long authSessionWithOneTimeConfirmationCodeTTL;
    private Long authSessionWithPersonalConfirmationCodeTTL;
    private Long authSessionWithGeneralConfirmationCodeTTL;
}
