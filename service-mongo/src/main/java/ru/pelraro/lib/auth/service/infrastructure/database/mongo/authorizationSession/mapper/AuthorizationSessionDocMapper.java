/*
 * Converts authorization sessions in both directions between the domain AuthSessionEntity and the
 * stored AuthSessionDoc. The entity's nested ClientInfo and LoginDetails are flattened into
 * top-level document fields: device id, IPv4, application details, email, username, phone number
 * and country code. They are rebuilt from those fields when reading. Credential, role, access
 * token and refresh token are handed to their own injected mappers, and only when present. Ids go
 * from string to ObjectId through the injected session id generator, and back through
 * ObjectId.toString.
 */
package ru.pelraro.lib.auth.service.infrastructure.database.mongo.authorizationSession.mapper;

import com.rcore.commons.mapper.ExampleDataMapper;

import lombok.RequiredArgsConstructor;

import org.bson.types.ObjectId;
import org.springframework.stereotype.Component;

import ru.pelraro.lib.auth.service.domain.auth.entity.AuthSessionEntity;
import ru.pelraro.lib.auth.service.domain.auth.entity.ClientInfo;
import ru.pelraro.lib.auth.service.domain.auth.entity.LoginDetails;
import ru.pelraro.lib.auth.service.domain.auth.port.AuthorizationSessionIdGenerator;
import ru.pelraro.lib.auth.service.domain.credential.entity.PhoneNumber;
import ru.pelraro.lib.auth.service.infrastructure.database.mongo.authorizationSession.model.AuthSessionDoc;
import ru.pelraro.lib.auth.service.infrastructure.database.mongo.authorizationSession.model.AuthSessionDoc.ApplicationDetails;
import ru.pelraro.lib.auth.service.infrastructure.database.mongo.credential.mapper.CredentialDocMapper;
import ru.pelraro.lib.auth.service.infrastructure.database.mongo.role.mapper.RoleDocMapper;
import ru.pelraro.lib.auth.service.infrastructure.database.mongo.token.mapper.AccessTokenDocMapper;
import ru.pelraro.lib.auth.service.infrastructure.database.mongo.token.mapper.RefreshTokenDocMapper;

import static java.util.Optional.ofNullable;

/**
 * Lombok generates a constructor over the five final fields below, which Spring uses to inject the
 * id generator and the four nested mappers.
 */
@Component
@RequiredArgsConstructor
public class AuthorizationSessionDocMapper implements ExampleDataMapper<AuthSessionEntity, AuthSessionDoc> {
    /**
     * Parses the entity's string id into an ObjectId when writing. Reading uses ObjectId.toString
     * directly, so both directions must agree on the same text form.
     */
    private final AuthorizationSessionIdGenerator<ObjectId> authorizationSessionIdGenerator;
    private final CredentialDocMapper credentialDocMapper;
    private final RoleDocMapper roleDocMapper;
    private final RefreshTokenDocMapper refreshTokenDocMapper;
    private final AccessTokenDocMapper accessTokenDocMapper;

    /**
     * Rebuilds the entity from a stored document, and doc.getId() must be non-null. A ClientInfo
     * and a LoginDetails are created every time, even when all their source fields are null. The
     * application name, version and platform each fall back to null when applicationDetails is
     * absent. A PhoneNumber is built only when phoneNumber is set, pairing it with the stored
     * country code, so a country code stored without a number is dropped. Credential, role and
     * tokens go through their mappers only when present and otherwise stay null.
     */
    @Override
    public AuthSessionEntity inverseMap(AuthSessionDoc doc) {
        return AuthSessionEntity
                .builder()
                .id(doc.getId().toString())
                .createdAt(doc.getCreatedAt())
                .updatedAt(doc.getUpdatedAt())
                .isDeleted(doc.isDeleted())
                .clientInfo(ClientInfo
                        .builder()
                        .deviceId(doc.getDeviceId())
                        .ip(doc.getIpV4())
                        .application(ofNullable(doc.getApplicationDetails()).map(ApplicationDetails::getName).orElse(null))
                        .versionName(ofNullable(doc.getApplicationDetails()).map(ApplicationDetails::getVersionName).orElse(null))
                        .platform(ofNullable(doc.getApplicationDetails()).map(ApplicationDetails::getPlatform).orElse(null))
                        .build()
                )
                .loginDetails(LoginDetails
                        .builder()
                        .email(doc.getEmail())
                        .username(doc.getUsername())
                        .phoneNumber(ofNullable(doc.getPhoneNumber())
                                .map(phone -> new PhoneNumber(doc.getPhoneNumber(), doc.getIsoTwoLetterCountryCode()))
                                .orElse(null))
                        .build()
                )
                .loginType(doc.getLoginType())
                .errors(doc.getErrors())
                .ttl(doc.getTtl())
                .expiredAt(doc.getExpireAt())
                .confirmationCodeType(doc.getConfirmationCodeType())
                .isRegistrationAllowed(doc.getIsRegistrationAllowed())
                .authSessionLoginInitAttempts(doc.getAuthSessionLoginInitAttempts())
                .status(doc.getStatus())
                .type(doc.getType())
                .authSessionLoginConfirmAttemptsLimit(doc.getAuthSessionLoginConfirmAttemptsLimit())
                .authSessionLoginConfirmAttempts(doc.getAuthSessionLoginConfirmAttempts())
                .credential(ofNullable(doc.getCredential()).map(credentialDocMapper::inverseMap).orElse(null))
                .targetRole(ofNullable(doc.getRole()).map(roleDocMapper::inverseMap).orElse(null))
                .accessToken(ofNullable(doc.getAccessToken()).map(accessTokenDocMapper::inverseMap).orElse(null))
                .refreshToken(ofNullable(doc.getRefreshToken()).map(refreshTokenDocMapper::inverseMap).orElse(null))
                .version(doc.getVersion())
                .build();
    }

    /**
     * Flattens the entity into a document. getLoginDetails() is dereferenced without a check, so
     * it must be non-null. Client info, phone, credential, target role and tokens may be null and
     * then yield null fields.
     */
    @Override
    public AuthSessionDoc map(AuthSessionEntity entity) {
        // Example: an entity with null clientInfo gets null deviceId, ipV4 and applicationDetails,
        // and inverseMap later returns a ClientInfo whose fields are all null rather than null
        // itself. ApplicationDetails is built positionally from application, platform and
        // versionName, so that order must follow its constructor. Field names differ between
        // layers: ip and ipV4, expiredAt and expireAt, targetRole and role, isDeleted and deleted.
        return AuthSessionDoc
                .builder()
                .id(authorizationSessionIdGenerator.parse(entity.getId()))
                .createdAt(entity.getCreatedAt())
                .updatedAt(entity.getUpdatedAt())
                .deleted(entity.isDeleted())
                .loginType(entity.getLoginType())
                .errors(entity.getErrors())
                .ttl(entity.getTtl())
                .authSessionLoginInitAttempts(entity.getAuthSessionLoginInitAttempts())
                .authSessionLoginConfirmAttemptsLimit(entity.getAuthSessionLoginConfirmAttemptsLimit())
                .authSessionLoginConfirmAttempts(entity.getAuthSessionLoginConfirmAttempts())
                .expireAt(entity.getExpiredAt())
                .confirmationCodeType(entity.getConfirmationCodeType())
                .isRegistrationAllowed(entity.isRegistrationAllowed())
                .status(entity.getStatus())
                .type(entity.getType())

                .email(entity.getLoginDetails().getEmail())
                .phoneNumber(ofNullable(entity.getLoginDetails().getPhoneNumber()).map(PhoneNumber::getValue).orElse(null))
                .isoTwoLetterCountryCode(ofNullable(entity.getLoginDetails().getPhoneNumber())
                        .map(PhoneNumber::getIsoTwoLetterCountryCode)
                        .orElse(null))
                .username(entity.getLoginDetails().getUsername())

                .credential(ofNullable(entity.getCredential()).map(credentialDocMapper::map).orElse(null))
                .role(ofNullable(entity.getTargetRole()).map(roleDocMapper::map).orElse(null))

                .deviceId(ofNullable(entity.getClientInfo())
                        .map(ClientInfo::getDeviceId)
                        .orElse(null))
                .ipV4(ofNullable(entity.getClientInfo())
                        .map(ClientInfo::getIp)
                        .orElse(null))
                .applicationDetails(ofNullable(entity.getClientInfo())
                        .map(c -> new ApplicationDetails(c.getApplication(), c.getPlatform(), c.getVersionName()))
                        .orElse(null))
                .accessToken(ofNullable(entity.getAccessToken()).map(accessTokenDocMapper::map).orElse(null))
                .refreshToken(ofNullable(entity.getRefreshToken()).map(refreshTokenDocMapper::map).orElse(null))
                .version(entity.getVersion())
                .build();
    }
}
