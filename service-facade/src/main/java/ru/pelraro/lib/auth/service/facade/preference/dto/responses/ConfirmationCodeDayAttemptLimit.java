/*
 * Holds the daily confirmation code attempt limits for three kinds of code, each as an
 * AttemptLimitsByLoginType, with Lombok-generated accessors, constructors and builder.
 */
package ru.pelraro.lib.auth.service.facade.preference.dto.responses;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class ConfirmationCodeDayAttemptLimit {

    private AttemptLimitsByLoginType oneTimeConfirmationCode;
    private AttemptLimitsByLoginType personalConfirmationCode;
    private AttemptLimitsByLoginType generalConfirmationCode;

}
