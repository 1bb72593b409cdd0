/*
 * Converts confirmation codes between the domain entity and its MongoDB document. The session is
 * handed to AuthorizationSessionDocMapper in both directions. On the way to the document, the
 * session's login type, device id, email and phone number are flattened onto the code document.
 */
package ru.pelraro.lib.auth.service.infrastructure.database.mongo.confirmationCode.mapper;

import com.rcore.commons.mapper.ExampleDataMapper;

import java.util.Optional;

import lombok.RequiredArgsConstructor;

import org.bson.types.ObjectId;
import org.springframework.stereotype.Component;

import ru.pelraro.lib.auth.service.domain.auth.entity.AuthSessionEntity;
import ru.pelraro.lib.auth.service.domain.auth.entity.ClientInfo;
import ru.pelraro.lib.auth.service.domain.auth.entity.LoginDetails;
import ru.pelraro.lib.auth.service.domain.confirmationCode.entity.ConfirmationCodeEntity;
import ru.pelraro.lib.auth.service.domain.confirmationCode.port.ConfirmationCodeIdGenerator;
import ru.pelraro.lib.auth.service.domain.credential.entity.PhoneNumber;
import ru.pelraro.lib.auth.service.infrastructure.database.mongo.authorizationSession.mapper.AuthorizationSessionDocMapper;
import ru.pelraro.lib.auth.service.infrastructure.database.mongo.confirmationCode.model.ConfirmationCodeDoc;

/**
 * Converts confirmation codes both ways; the session goes through AuthorizationSessionDocMapper,
 * and the copied session fields are only written.
 */
@Component
@RequiredArgsConstructor
public class ConfirmationCodeDocMapper implements ExampleDataMapper<ConfirmationCodeEntity, ConfirmationCodeDoc> {
    /**
     * Turns the entity's string id into the ObjectId that the document stores.
     */
    private final ConfirmationCodeIdGenerator<ObjectId> idGenerator;
    private final AuthorizationSessionDocMapper authorizationSessionDocMapper;

    @Override
    public ConfirmationCodeDoc map(ConfirmationCodeEntity entity) {
        // Wrapping the session in Optional lets every copied field fall back to null when a code
        // has no session, instead of throwing.
        Optional<AuthSessionEntity> session = Optional.ofNullable(entity.getAuthSession());
        // Empty when there is no session, or when the session has no login details.
        Optional<LoginDetails> loginDetails = session.map(AuthSessionEntity::getLoginDetails);
        // deviceId also falls back to null when the session has no ClientInfo, and phoneNumber
        // falls back to null when there is no PhoneNumber. Only the number value is copied, not
        // its country code.
        return ConfirmationCodeDoc.builder()
                .id(idGenerator.parse(entity.getId()))
                .createdAt(entity.getCreatedAt())
                .updatedAt(entity.getUpdatedAt())
                .deleted(entity.isDeleted())
                .code(entity.getCode())
                .message(entity.getMessage())
                .header(entity.getHeader())
                .webhookProviderUrl(entity.getWebhookProviderUrl())
                .authSession(session.map(authorizationSessionDocMapper::map).orElse(null))
                .confirmationCodeDestinationType(entity.getConfirmationCodeDestinationType())
                .type(entity.getType())
                .confirmationStatus(entity.getConfirmationStatus())
                .confirmationAt(entity.getConfirmationAt())
                .loginType(session.map(AuthSessionEntity::getLoginType).orElse(null))
                .deviceId(session.map(AuthSessionEntity::getClientInfo).map(ClientInfo::getDeviceId).orElse(null))
                .email(loginDetails.map(LoginDetails::getEmail).orElse(null))
                .phoneNumber(loginDetails.map(LoginDetails::getPhoneNumber).map(PhoneNumber::getValue).orElse(null))
                .build();
    }

    /**
     * Needs a document with an id, because doc.getId().toString() throws NullPointerException on a
     * null id. The session comes back from the referenced session document.
     */
    @Override
    public ConfirmationCodeEntity inverseMap(ConfirmationCodeDoc doc) {
        // Example: a document with no authSession reference maps back to an entity whose
        // authSession is null.
        return ConfirmationCodeEntity.builder()
                .id(doc.getId().toString())
                .createdAt(doc.getCreatedAt())
                .updatedAt(doc.getUpdatedAt())
                .isDeleted(doc.isDeleted())
                .code(doc.getCode())
                .message(doc.getMessage())
                .header(doc.getHeader())
                .webhookProviderUrl(doc.getWebhookProviderUrl())
                .authSession(Optional.ofNullable(doc.getAuthSession()).map(authorizationSessionDocMapper::inverseMap).orElse(null))
                .confirmationCodeDestinationType(doc.getConfirmationCodeDestinationType())
                .type(doc.getType())
                .confirmationStatus(doc.getConfirmationStatus())
                .confirmationAt(doc.getConfirmationAt())
                .build();
    }
}
