package ru.pelraro.lib.auth.service.facade.credential.dto.responses;

import com.rcore.rest.api.commons.response.BaseAdminResponse;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;
import ru.pelraro.lib.auth.service.facade.credential.dto.requests.CreateCredentialRequest;

import java.util.List;

/**
 * Admin view of a credential. Each role is flat (the role's id, name and code and whether it is
 * blocked for this credential), so the credential details of the security API read back into it.
 */
@Getter
@Setter
@SuperBuilder
@NoArgsConstructor
public class CredentialResponse extends BaseAdminResponse {
    private String username;
    private Email email;
    private PhoneNumber phoneNumber;
    private List<Role> roles;
    private Boolean isBlocked;
    private Boolean isDeleted;
    private CreateCredentialRequest.ConfirmationCodeDestinationType confirmationCodeDestinationType;
    private CreateCredentialRequest.Type confirmationCodeType;

    @Data
    @Builder
    @NoArgsConstructor
    @AllArgsConstructor
    public static class Email {
        private String value;
        private Boolean isConfirmed;
    }

    @Data
    @Builder
    @NoArgsConstructor
    @AllArgsConstructor
    public static class PhoneNumber {
        private String value;
        private String isoTwoLetterCountryCode;
        private Boolean isConfirmed;
    }

    @Data
    @Builder
    @NoArgsConstructor
    @AllArgsConstructor
    public static class Role {
        private String id;
        private String name;
        private String code;
        private Boolean isBlocked;
    }
}
