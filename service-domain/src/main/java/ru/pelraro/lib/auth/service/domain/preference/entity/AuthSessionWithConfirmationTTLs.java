/*
 * Holds session time-to-live values for one-time, personal and general confirmation codes; each
 * starts null unless explicitly set.
 */
package ru.pelraro.lib.auth.service.domain.preference.entity;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class AuthSessionWithConfirmationTTLs {

    private Long authSessionWithOneTimeConfirmationCodeTTL;

    private Long authSessionWithPersonalConfirmationCodeTTL;

    private Long authSessionWithGeneralConfirmationCodeTTL;

}
