package ru.pelraro.lib.auth.service.infrastructure.database.mongo.confirmationCode.model;

import io.pelraro.common.mongo.documents.BaseDeleteDocument;

import java.time.Instant;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import org.springframework.data.mongodb.core.index.Indexed;
import org.springframework.data.mongodb.core.mapping.DBRef;
import org.springframework.data.mongodb.core.mapping.Document;

import ru.pelraro.lib.auth.service.domain.auth.entity.AuthSessionEntity;
import ru.pelraro.lib.auth.service.domain.confirmationCode.entity.ConfirmationCodeDestinationType;
import ru.pelraro.lib.auth.service.domain.confirmationCode.entity.ConfirmationCodeEntity;
import ru.pelraro.lib.auth.service.infrastructure.database.mongo.authorizationSession.model.AuthSessionDoc;

/**
 * A confirmation code with a reference to its session. The session's login type, device id, email
 * and phone number are copied in when the code is stored, so codes can be searched by them.
 */
@Getter
@Setter
@SuperBuilder
@NoArgsConstructor
@Document
public class ConfirmationCodeDoc extends BaseDeleteDocument {
    private String code;
    private String message;
    private String header;
    private String webhookProviderUrl;
    @DBRef private AuthSessionDoc authSession;
    private ConfirmationCodeDestinationType confirmationCodeDestinationType;
    private ConfirmationCodeEntity.Type type;
    private ConfirmationCodeEntity.ConfirmationStatus confirmationStatus;
    private Instant confirmationAt;

    private AuthSessionEntity.LoginType loginType;
    @Indexed private String deviceId;
    @Indexed private String email;
    @Indexed private String phoneNumber;
}
