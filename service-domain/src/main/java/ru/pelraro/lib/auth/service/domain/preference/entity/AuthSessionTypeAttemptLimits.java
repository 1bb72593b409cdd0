/*
 * Groups attempt limits by session kind, confirmation-code or password single-factor, each split
 * further by login type.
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
public class AuthSessionTypeAttemptLimits {

    /**
     * Only the no-args constructor fills these with default limits; builder leaves unset ones
     * null.
     */
    private AttemptLimitsByLoginType singleFactorWithConfirmationAuthSessionLimits = new AttemptLimitsByLoginType();

    private AttemptLimitsByLoginType singleFactorWithPasswordAuthSessionLimits = new AttemptLimitsByLoginType();

}
