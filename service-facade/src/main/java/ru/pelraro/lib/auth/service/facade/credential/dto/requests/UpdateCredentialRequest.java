/*
 * Carries the fields a caller sends to change a credential, reusing nested types from
 * CreateCredentialRequest and CredentialResponse. Lombok generates accessors, equals, hashCode,
 * toString, a no-argument constructor and a builder that subclasses can extend.
 */
package ru.pelraro.lib.auth.service.facade.credential.dto.requests;

import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.SuperBuilder;
import ru.pelraro.lib.auth.service.facade.credential.dto.responses.CredentialResponse;

@SuperBuilder
@Data
@NoArgsConstructor
public class UpdateCredentialRequest {

    private String username;

    /**
     * Unlike the other fields, this one is protected, so subclasses can reach it directly.
     */
    protected CredentialResponse.PhoneNumber phoneNumber;

    private CredentialResponse.Email email;

    private List<CreateCredentialRequest.Role> roles;

    private Boolean isBlocked;

    private CreateCredentialRequest.ConfirmationCodeDestinationType confirmationCodeDestinationType;

    private String personalConfirmationCode;

    private CreateCredentialRequest.Type confirmationCodeType;
}
