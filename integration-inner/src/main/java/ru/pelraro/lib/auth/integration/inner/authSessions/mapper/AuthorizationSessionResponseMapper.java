/*
 * Builds a full session response from one auth session entity. It holds no state beyond two
 * injected mappers: CredentialResponseMapper for the session's credential, and RoleResponseMapper
 * for its target role, which in turn maps that role's accesses. ConfirmationCodeResponseMapper
 * calls it for the session attached to each code, so a change here also changes what confirmation
 * code responses carry.
 */
package ru.pelraro.lib.auth.integration.inner.authSessions.mapper;

import java.util.Optional;

import lombok.RequiredArgsConstructor;
import org.springframework.stereotype.Component;

import ru.pelraro.lib.auth.integration.inner.credential.mapper.CredentialResponseMapper;
import ru.pelraro.lib.auth.integration.inner.role.mapper.RoleResponseMapper;
import ru.pelraro.lib.auth.service.domain.auth.entity.AuthSessionEntity;
import ru.pelraro.lib.auth.service.domain.auth.entity.ClientInfo;
import ru.pelraro.lib.auth.service.domain.auth.entity.LoginDetails;
import ru.pelraro.lib.auth.service.domain.credential.entity.PhoneNumber;
import ru.pelraro.lib.auth.service.facade.authorizationSession.dto.responses.AuthorizationSessionResponse;
import ru.pelraro.lib.auth.service.facade.confirmationCode.dto.responses.ConfirmationCodeResponse;

/**
 * Turns an auth session into its flat response: login details and client info are spread into
 * their own fields, the target role becomes role, and the credential and role go through their
 * mappers. Enums cross by constant name and nulls stay null.
 */
@Component
@RequiredArgsConstructor
public class AuthorizationSessionResponseMapper {
    private final CredentialResponseMapper credentialResponseMapper;
    private final RoleResponseMapper roleResponseMapper;

    /**
     * The entity must be non-null. A null nested object never throws, because each nested value is
     * read through an Optional, but a domain enum constant whose name is missing from the response
     * enum makes valueOf throw IllegalArgumentException.
     */
    public AuthorizationSessionResponse map(AuthSessionEntity entity) {
        // Login details are wrapped once and reused for email, username and phone, so a session
        // without login details gets all of them null.
        var loginDetails = Optional.ofNullable(entity.getLoginDetails());
        // Two levels of absence collapse here. Missing login details and a missing phone both
        // leave phoneNumber and isoTwoLetterCountryCode null together.
        var phone = loginDetails.map(LoginDetails::getPhoneNumber);
        // If client info is present, applicationDetails is always built, even when application,
        // platform and versionName are all null. Only missing client info makes it null.
        var clientInfo = Optional.ofNullable(entity.getClientInfo());
        // Errors, ttl, expiredAt and the attempt counters pass through without conversion. The
        // role field is filled from the target role, not from the credential's roles.
        return AuthorizationSessionResponse.builder()
                .id(entity.getId())
                .createdAt(entity.getCreatedAt())
                .updatedAt(entity.getUpdatedAt())
                .isDeleted(entity.isDeleted())
                .loginType(Optional.ofNullable(entity.getLoginType())
                        .map(t -> AuthorizationSessionResponse.LoginType.valueOf(t.name())).orElse(null))
                .type(Optional.ofNullable(entity.getType())
                        .map(t -> AuthorizationSessionResponse.Type.valueOf(t.name())).orElse(null))
                .status(Optional.ofNullable(entity.getStatus())
                        .map(s -> AuthorizationSessionResponse.Status.valueOf(s.name())).orElse(null))
                .email(loginDetails.map(LoginDetails::getEmail).orElse(null))
                .username(loginDetails.map(LoginDetails::getUsername).orElse(null))
                .phoneNumber(phone.map(PhoneNumber::getValue).orElse(null))
                .isoTwoLetterCountryCode(phone.map(PhoneNumber::getIsoTwoLetterCountryCode).orElse(null))
                .ipV4(clientInfo.map(ClientInfo::getIp).orElse(null))
                .deviceId(clientInfo.map(ClientInfo::getDeviceId).orElse(null))
                .applicationDetails(clientInfo
                        .map(c -> new AuthorizationSessionResponse.ApplicationDetails(c.getApplication(), c.getPlatform(), c.getVersionName()))
                        .orElse(null))
                .isRegistrationAllowed(entity.isRegistrationAllowed())
                .confirmationCodeType(Optional.ofNullable(entity.getConfirmationCodeType())
                        .map(t -> ConfirmationCodeResponse.Type.valueOf(t.name())).orElse(null))
                .credential(Optional.ofNullable(entity.getCredential()).map(credentialResponseMapper::map).orElse(null))
                .role(Optional.ofNullable(entity.getTargetRole()).map(roleResponseMapper::map).orElse(null))
                .errors(entity.getErrors())
                .ttl(entity.getTtl())
                .expiredAt(entity.getExpiredAt())
                .authSessionLoginInitAttempts(entity.getAuthSessionLoginInitAttempts())
                .authSessionLoginConfirmAttemptsLimit(entity.getAuthSessionLoginConfirmAttemptsLimit())
                .authSessionLoginConfirmAttempts(entity.getAuthSessionLoginConfirmAttempts())
                .build();
    }
}
