/*
 * Holds a service's preference settings as a plain data object. Lombok generates accessors,
 * equals, hashCode, toString, a builder, and both an empty and an all-fields constructor, so
 * callers can fill it field by field or build it in one step. No field has a default or a check,
 * so any field left unset stays null.
 */
package ru.pelraro.lib.auth.service.facade.preference.dto.responses;

import java.time.Instant;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import ru.pelraro.lib.auth.service.facade.confirmationCode.dto.responses.ConfirmationCodeResponse;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class ServicePreferenceResponse {

    private String id;

    private Instant createdAt;

    private Instant updatedAt;

    private String defaultRoleCode;

    private String defaultIsoTwoLetterCountryCode;

    private String defaultPersonalConfirmationCode;

    private String generalConfirmationCode;

    /**
     * Reuses the nested Type from ConfirmationCodeResponse, so both responses carry values of the
     * same type.
     */
    private ConfirmationCodeResponse.Type defaultConfirmationCodeType;

    private ConfirmationCodeDayAttemptLimit confirmationCodeDayAttemptLimits;

    private AuthSessionTypeAttemptLimits deviceIdDayAttemptLimits;

    private AuthSessionTypeAttemptLimits ipV4HourAttemptLimits;

    private AuthSessionWithConfirmationTTLs authSessionWithConfirmationTTLs;

    private ConfirmationCodeMessageBodies confirmationCodeMessageBodies;

    private AttemptLimitsByLoginType authSessionLoginConfirmAttemptsLimits;

    private ConfirmationCodeMessageWebhookProviders defaultConfirmationCodeMessageWebhookProviders;

    private DefaultConfirmationCodeMessageBodies defaultConfirmationCodeMessageBodies;

    /**
     * Uses the same limit type as the login-confirm limits field above.
     */
    private AttemptLimitsByLoginType passwordValidationHourAttemptLimits;
}
