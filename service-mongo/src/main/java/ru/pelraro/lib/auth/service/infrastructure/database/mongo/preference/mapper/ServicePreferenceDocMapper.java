/*
 * Converts the service preferences between entity and document by copying every field in both
 * directions. Only the id changes form: it is parsed into an ObjectId on write and printed back on
 * read. The nested limits, TTLs, message bodies and webhook providers pass through unconverted,
 * because the document stores the domain types themselves.
 */
package ru.pelraro.lib.auth.service.infrastructure.database.mongo.preference.mapper;

import com.rcore.commons.mapper.ExampleDataMapper;

import lombok.RequiredArgsConstructor;

import org.bson.types.ObjectId;
import org.springframework.stereotype.Component;

import ru.pelraro.lib.auth.service.domain.preference.entity.ServicePreferenceEntity;
import ru.pelraro.lib.auth.service.domain.preference.port.ServicePreferenceIdGenerator;
import ru.pelraro.lib.auth.service.infrastructure.database.mongo.preference.model.ServicePreferenceDoc;

@Component
@RequiredArgsConstructor
public class ServicePreferenceDocMapper implements ExampleDataMapper<ServicePreferenceEntity, ServicePreferenceDoc> {
    private final ServicePreferenceIdGenerator<ObjectId> idGenerator;

    /**
     * Each field of ServicePreferenceDoc is set here and read back in inverseMap. A field added to
     * the document or the entity must be copied in both methods, or a save followed by a read
     * drops it.
     */
    @Override
    public ServicePreferenceDoc map(ServicePreferenceEntity entity) {
        var doc = new ServicePreferenceDoc();
        doc.setId(idGenerator.parse(entity.getId()));
        doc.setCreatedAt(entity.getCreatedAt());
        doc.setUpdatedAt(entity.getUpdatedAt());
        doc.setDefaultRoleCode(entity.getDefaultRoleCode());
        doc.setDefaultIsoTwoLetterCountryCode(entity.getDefaultIsoTwoLetterCountryCode());
        doc.setDefaultPersonalConfirmationCode(entity.getDefaultPersonalConfirmationCode());
        doc.setGeneralConfirmationCode(entity.getGeneralConfirmationCode());
        doc.setDefaultConfirmationCodeType(entity.getDefaultConfirmationCodeType());
        // The nested objects are passed by reference, so the document holds the very objects the
        // entity's getters returned, and changing one of them before the save changes what is
        // written.
        doc.setConfirmationCodeDayAttemptLimits(entity.getConfirmationCodeDayAttemptLimits());
        doc.setDeviceIdDayAttemptLimits(entity.getDeviceIdDayAttemptLimits());
        doc.setIpV4HourAttemptLimits(entity.getIpV4HourAttemptLimits());
        doc.setAuthSessionWithConfirmationTTLs(entity.getAuthSessionWithConfirmationTTLs());
        doc.setConfirmationCodeMessageBodies(entity.getConfirmationCodeMessageBodies());
        doc.setAuthSessionLoginConfirmAttemptsLimits(entity.getAuthSessionLoginConfirmAttemptsLimits());
        doc.setDefaultConfirmationCodeMessageWebhookProviders(entity.getDefaultConfirmationCodeMessageWebhookProviders());
        doc.setDefaultConfirmationCodeMessageBodies(entity.getDefaultConfirmationCodeMessageBodies());
        doc.setPasswordValidationHourAttemptLimits(entity.getPasswordValidationHourAttemptLimits());
        return doc;
    }

    @Override
    public ServicePreferenceEntity inverseMap(ServicePreferenceDoc doc) {
        var entity = new ServicePreferenceEntity();
        // A document without an id throws here. Documents returned by mongoTemplate.save or
        // findOne carry the _id that MongoDB assigned.
        entity.setId(doc.getId().toString());
        entity.setCreatedAt(doc.getCreatedAt());
        entity.setUpdatedAt(doc.getUpdatedAt());
        // The document keeps no deleted flag, so none is copied, unlike in the credential and role
        // mappers.
        entity.setDefaultRoleCode(doc.getDefaultRoleCode());
        entity.setDefaultIsoTwoLetterCountryCode(doc.getDefaultIsoTwoLetterCountryCode());
        entity.setDefaultPersonalConfirmationCode(doc.getDefaultPersonalConfirmationCode());
        entity.setGeneralConfirmationCode(doc.getGeneralConfirmationCode());
        entity.setDefaultConfirmationCodeType(doc.getDefaultConfirmationCodeType());
        entity.setConfirmationCodeDayAttemptLimits(doc.getConfirmationCodeDayAttemptLimits());
        entity.setDeviceIdDayAttemptLimits(doc.getDeviceIdDayAttemptLimits());
        entity.setIpV4HourAttemptLimits(doc.getIpV4HourAttemptLimits());
        entity.setAuthSessionWithConfirmationTTLs(doc.getAuthSessionWithConfirmationTTLs());
        entity.setConfirmationCodeMessageBodies(doc.getConfirmationCodeMessageBodies());
        entity.setAuthSessionLoginConfirmAttemptsLimits(doc.getAuthSessionLoginConfirmAttemptsLimits());
        entity.setDefaultConfirmationCodeMessageWebhookProviders(doc.getDefaultConfirmationCodeMessageWebhookProviders());
        entity.setDefaultConfirmationCodeMessageBodies(doc.getDefaultConfirmationCodeMessageBodies());
        entity.setPasswordValidationHourAttemptLimits(doc.getPasswordValidationHourAttemptLimits());
        return entity;
    }
}
