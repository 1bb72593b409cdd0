/*
 * Describes a confirmation code for the admin API: the code value itself, its message texts, where
 * it was sent, its status and the session it belongs to. The session comes as a full
 * AuthorizationSessionResponse, which in turn carries its credential and role, so a single code
 * response can grow large.
 */
package ru.pelraro.lib.auth.service.facade.confirmationCode.dto.responses;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import ru.pelraro.lib.auth.service.facade.authorizationSession.dto.responses.AuthorizationSessionResponse;

import java.time.Instant;

/**
 * Admin view of a confirmation code. The enums keep the constant names of the domain code, because
 * the two are converted by name.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class ConfirmationCodeResponse {
    private String id;
    private Instant createdAt;
    private Instant updatedAt;
    private Boolean isDeleted;
    private String code;
    private String header;
    private String message;
    private AuthorizationSessionResponse authSession;
    private ConfirmationCodeDestinationType confirmationCodeDestinationType;
    private Type type;
    private ConfirmationStatus confirmationStatus;
    private Instant confirmationAt;

    /**
     * Has the same constants as CreateCredentialRequest.Type.
     */
    public enum Type {
        ONE_TIME,
        PERSONAL,
        GENERAL
    }

    public enum ConfirmationCodeDestinationType {
        EMAIL,
        PHONE_NUMBER,
        UNDEFINED
    }

    public enum ConfirmationStatus {
        NOT_CONFIRMED,
        CONFIRMED,
        EXPIRED,
        INVALIDATED
    }
}
