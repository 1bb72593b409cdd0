package ru.pelraro.lib.auth.integration.core.authorizartion.mappers;

import com.rcore.domain.security.model.CredentialDetails;

import java.util.stream.Collectors;

import ru.pelraro.lib.auth.service.facade.credential.dto.responses.CredentialResponse;

/**
 * Maps the auth service's credential answer to the credential details of the security port: the
 * credential id and the ids of its roles.
 */
public class CredentialDetailsMapper {

    public static CredentialDetails map(CredentialResponse credential) {
        return new CredentialDetails(credential.getId(), credential.getRoles().stream()
                .map(role -> new CredentialDetails.Role(role.getId()))
                .collect(Collectors.toList()));
    }
}
