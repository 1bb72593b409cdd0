/*
 * Stores one authorization session in MongoDB; because @Document gives no collection name, Spring
 * Data names the collection after the class. The indexed login fields, device id and IP are what
 * FindByLoginDetailsInDayQuery, FindByClientInfoInDayQuery and
 * FindPendingConfirmationByLoginDetailsQuery filter on. applicationDetails is matched through its
 * dotted sub-field paths.
 */
package ru.pelraro.lib.auth.service.infrastructure.database.mongo.authorizationSession.model;

import io.pelraro.common.mongo.documents.BaseDeleteDocument;

import java.time.Instant;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import org.springframework.data.mongodb.core.index.Indexed;
import org.springframework.data.mongodb.core.mapping.DBRef;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

import ru.pelraro.lib.auth.service.domain.auth.entity.AuthSessionEntity;
import ru.pelraro.lib.auth.service.domain.confirmationCode.entity.ConfirmationCodeEntity;
import ru.pelraro.lib.auth.service.infrastructure.database.mongo.credential.model.CredentialDoc;
import ru.pelraro.lib.auth.service.infrastructure.database.mongo.role.model.RoleDoc;
import ru.pelraro.lib.auth.service.infrastructure.database.mongo.token.model.AccessTokenDoc;
import ru.pelraro.lib.auth.service.infrastructure.database.mongo.token.model.RefreshTokenDoc;

/**
 * A session with its login details and client info stored flat, so the limit queries match them
 * directly. Credential, role and tokens are references to their own documents.
 */
@Getter
@Setter
@SuperBuilder
@NoArgsConstructor
@Document
public class AuthSessionDoc extends BaseDeleteDocument {
    private AuthSessionEntity.LoginType loginType;
    /**
     * Indexed because FindByLoginDetailsAndTypeInDayQuery matches this field exactly.
     */
    @Indexed private AuthSessionEntity.Type type;
    private AuthSessionEntity.Status status;
    private Boolean isRegistrationAllowed;
    private ConfirmationCodeEntity.Type confirmationCodeType;

    @Indexed private String email;
    @Indexed private String username;
    /**
     * Holds only the phone number value. The country code is kept separately in
     * isoTwoLetterCountryCode, and the queries match on this value alone.
     */
    @Indexed private String phoneNumber;
    private String isoTwoLetterCountryCode;

    @Indexed private String deviceId;
    @Indexed private String ipV4;
    /**
     * Embedded, not referenced. Its fields are queried as applicationDetails.name,
     * applicationDetails.platform and applicationDetails.versionName, so renaming a field here
     * breaks those paths.
     */
    private ApplicationDetails applicationDetails;

    /**
     * Kept as DBRefs, so each of these documents lives in its own collection. Under Spring Data's
     * default eager DBRef resolution, every session read also loads them.
     */
    @DBRef private CredentialDoc credential;
    @DBRef private RoleDoc role;
    @DBRef private AccessTokenDoc accessToken;
    @DBRef private RefreshTokenDoc refreshToken;

    private List<String> errors;
    private Long ttl;
    /**
     * Called expireAt here; the admin response names the same value expiredAt.
     */
    private Instant expireAt;
    private Long authSessionLoginInitAttempts;
    private Long authSessionLoginConfirmAttemptsLimit;
    private Long authSessionLoginConfirmAttempts;
    private Long version;

    /**
     * Stored as isDeleted, the name the session queries filter on.
     */
    @Field("isDeleted")
    @Override
    public boolean isDeleted() {
        return super.isDeleted();
    }

    @Getter
    @Setter
    @NoArgsConstructor
    @AllArgsConstructor
    public static class ApplicationDetails {
        private String name;
        private String platform;
        private String versionName;
    }
}
