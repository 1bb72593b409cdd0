/*
 * Describes one authorization session as the admin API returns it: who logged in and how, from
 * which client, its credential and role as nested responses, and its expiry and attempt counters.
 * It holds a confirmation code only as a type, while ConfirmationCodeResponse embeds a whole
 * session, so the two classes nest in one direction only.
 */
package ru.pelraro.lib.auth.service.facade.authorizationSession.dto.responses;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import ru.pelraro.lib.auth.service.facade.confirmationCode.dto.responses.ConfirmationCodeResponse;
import ru.pelraro.lib.auth.service.facade.credential.dto.responses.CredentialResponse;
import ru.pelraro.lib.auth.service.facade.role.dto.responses.RoleResponse;

import java.time.Instant;
import java.util.List;

/**
 * Admin view of an authorization session. The enums keep the constant names of the domain session,
 * because the two are converted by name.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class AuthorizationSessionResponse {
    private String id;
    private Instant createdAt;
    private Instant updatedAt;
    private Boolean isDeleted;
    private LoginType loginType;
    private Type type;
    private Status status;
    private String email;
    private String username;
    private String phoneNumber;
    private String isoTwoLetterCountryCode;
    private String ipV4;
    private String deviceId;
    private ApplicationDetails applicationDetails;
    private Boolean isRegistrationAllowed;
    private ConfirmationCodeResponse.Type confirmationCodeType;
    private CredentialResponse credential;
    private RoleResponse role;
    private List<String> errors;
    private Long ttl;
    /**
     * The stored session document names this field expireAt, not expiredAt.
     */
    private Instant expiredAt;
    /**
     * These three attempt counters are plain Long values, so they are null when unset rather than
     * zero.
     */
    private Long authSessionLoginInitAttempts;
    private Long authSessionLoginConfirmAttemptsLimit;
    private Long authSessionLoginConfirmAttempts;

    /**
     * Client application that opened the session.
     */
    @Data
    @Builder
    @NoArgsConstructor
    @AllArgsConstructor
    public static class ApplicationDetails {
        private String name;
        private String platform;
        private String versionName;
    }

    public enum LoginType {
        EMAIL,
        PHONE_NUMBER,
        USERNAME
    }

    public enum Type {
        SINGLE_FACTOR_ONE_STEP_WITH_PASSWORD,
        SINGLE_FACTOR_TWO_STEPS_WITH_CONFIRMATION
    }

    public enum Status {
        CREATED,
        PENDING,
        SUCCESS,
        ERROR,
        INIT_ERROR,
        CONFIRM_ERROR,
        EXPIRED
    }
}
