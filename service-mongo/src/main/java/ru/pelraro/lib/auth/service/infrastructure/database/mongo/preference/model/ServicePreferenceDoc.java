/*
 * Defines the MongoDB shape of the preferences record that MongoServicePreferenceRepository saves
 * and reads, with ServicePreferenceDocMapper copying each field in both directions.
 */
package ru.pelraro.lib.auth.service.infrastructure.database.mongo.preference.model;

import java.time.Instant;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;

import ru.pelraro.lib.auth.service.domain.confirmationCode.entity.ConfirmationCodeEntity;
import ru.pelraro.lib.auth.service.domain.preference.entity.AttemptLimitsByLoginType;
import ru.pelraro.lib.auth.service.domain.preference.entity.AuthSessionTypeAttemptLimits;
import ru.pelraro.lib.auth.service.domain.preference.entity.AuthSessionWithConfirmationTTLs;
import ru.pelraro.lib.auth.service.domain.preference.entity.ConfirmationCodeDayAttemptLimit;
import ru.pelraro.lib.auth.service.domain.preference.entity.ConfirmationCodeMessageBodies;
import ru.pelraro.lib.auth.service.domain.preference.entity.ConfirmationCodeMessageWebhookProviders;
import ru.pelraro.lib.auth.service.domain.preference.entity.DefaultConfirmationCodeMessageBodies;

/**
 * The service preferences, kept as one document; the nested limits, TTLs, message bodies and
 * webhooks are embedded as the domain holds them.
 */
@Getter
@Setter
@NoArgsConstructor
@Document
public class ServicePreferenceDoc {
    /**
     * An ObjectId _id that the mapper converts to and from the entity's string id. MongoDB fills
     * it on the first save when it is unset.
     */
    @Id
    private ObjectId id;
    /**
     * findOne sorts on createdAt, ascending, to pick which record counts when several exist. The
     * class does not extend BaseDeleteDocument, so it has no deleted flag and no soft delete.
     */
    private Instant createdAt;
    private Instant updatedAt;

    private String defaultRoleCode;
    private String defaultIsoTwoLetterCountryCode;
    private String defaultPersonalConfirmationCode;
    private String generalConfirmationCode;
    /**
     * Stored by enum name under Spring Data's default conversion, so renaming a constant leaves
     * older documents unreadable for this field.
     */
    private ConfirmationCodeEntity.Type defaultConfirmationCodeType;
    /**
     * These nested objects are embedded as subdocuments shaped by their domain classes, so
     * changing those classes changes the stored layout.
     */
    private ConfirmationCodeDayAttemptLimit confirmationCodeDayAttemptLimits;
    private AuthSessionTypeAttemptLimits deviceIdDayAttemptLimits;
    private AuthSessionTypeAttemptLimits ipV4HourAttemptLimits;
    private AuthSessionWithConfirmationTTLs authSessionWithConfirmationTTLs;
    private ConfirmationCodeMessageBodies confirmationCodeMessageBodies;
    private AttemptLimitsByLoginType authSessionLoginConfirmAttemptsLimits;
    private ConfirmationCodeMessageWebhookProviders defaultConfirmationCodeMessageWebhookProviders;
    private DefaultConfirmationCodeMessageBodies defaultConfirmationCodeMessageBodies;
    private AttemptLimitsByLoginType passwordValidationHourAttemptLimits;
}
