/*
 * Holds attempt limits per login type, read-only through getters; only the no-args constructor
 * presets each limit to 100.
 */
package ru.pelraro.lib.auth.service.domain.preference.entity;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@AllArgsConstructor
@Getter
@Builder
public class AttemptLimitsByLoginType {

    Long phoneNumberLimit = 100L;
    Long emailLimit = 100L;
    Long usernameLimit = 100L;

}
