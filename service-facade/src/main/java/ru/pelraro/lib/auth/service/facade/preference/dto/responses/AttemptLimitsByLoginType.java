/*
 * Carries one attempt limit for each login identifier type: phone number, email and username.
 */
package ru.pelraro.lib.auth.service.facade.preference.dto.responses;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class AttemptLimitsByLoginType {
    /**
     * Boxed Longs, so an unset limit stays null.
     */
    Long phoneNumberLimit;
    Long emailLimit;
    Long usernameLimit;
}
