package ru.pelraro.lib.auth.service.facade.credential.dto.requests;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.SuperBuilder;
import ru.pelraro.lib.auth.service.facade.credential.dto.responses.CredentialResponse;

import java.util.List;

/**
 * Creates a credential. A role is given by id or by code. The enums keep the constant names of the
 * domain, because the two are converted by name.
 */
@SuperBuilder
@Data
@NoArgsConstructor
public class CreateCredentialRequest {
    private String username;
    private String password;
    private CredentialResponse.Email email;
    private CredentialResponse.PhoneNumber phoneNumber;
    private List<Role> roles;
    private Boolean isBlocked;
    private String personalConfirmationCode;
    private ConfirmationCodeDestinationType confirmationCodeDestinationType;
    private Type confirmationCodeType;

    @Data
    @Builder
    @NoArgsConstructor
    @AllArgsConstructor
    public static class Role {
        private String roleId;
        private String code;
        private Boolean isBlocked;
    }

    public enum ConfirmationCodeDestinationType {
        EMAIL,
        PHONE_NUMBER,
        UNDEFINED
    }

    public enum Type {
        ONE_TIME,
        PERSONAL,
        GENERAL
    }
}
