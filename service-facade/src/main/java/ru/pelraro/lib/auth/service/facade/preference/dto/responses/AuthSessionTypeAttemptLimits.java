/*
 * Pairs two per-login-type attempt limit sets: one for single-factor sessions with confirmation
 * and one for single-factor sessions with password.
 */
package ru.pelraro.lib.auth.service.facade.preference.dto.responses;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class AuthSessionTypeAttemptLimits {
    private AttemptLimitsByLoginType singleFactorWithConfirmationAuthSessionLimits;
    private AttemptLimitsByLoginType singleFactorWithPasswordAuthSessionLimits;
}
