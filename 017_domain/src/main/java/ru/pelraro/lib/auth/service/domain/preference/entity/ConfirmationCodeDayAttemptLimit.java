package ru.pelraro.lib.auth.service.domain.preference.entity;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class ConfirmationCodeDayAttemptLimit {

    /**
     * Unlike the session limits, these start null; no default limits are created here.
     */
    private AttemptLimitsByLoginType oneTimeConfirmationCode;

    private AttemptLimitsByLoginType personalConfirmationCode;

    private AttemptLimitsByLoginType generalConfirmationCode;

}
