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
     * Like the session limits, preset to default limits only by the no-args constructor; the builder
     * leaves them null.
     */
    private AttemptLimitsByLoginType oneTimeConfirmationCode = new AttemptLimitsByLoginType();

    private AttemptLimitsByLoginType personalConfirmationCode = new AttemptLimitsByLoginType();

    private AttemptLimitsByLoginType generalConfirmationCode = new AttemptLimitsByLoginType();

}
