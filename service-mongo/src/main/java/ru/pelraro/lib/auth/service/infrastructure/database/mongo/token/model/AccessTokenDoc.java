/*
 * Mongo document for an access token, with the deleted flag and other fields inherited from
 * BaseDeleteDocument. The credential and the issuing refresh token are stored as DBRef references
 * rather than embedded copies. Their ids therefore sit under credential.$id and
 * createByRefreshToken.$id, the paths the repositories and search queries match on.
 */
package ru.pelraro.lib.auth.service.infrastructure.database.mongo.token.model;

import io.pelraro.common.mongo.documents.BaseDeleteDocument;

import java.time.Instant;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import org.springframework.data.mongodb.core.mapping.DBRef;
import org.springframework.data.mongodb.core.mapping.Document;

import ru.pelraro.lib.auth.service.domain.token.entity.RefreshTokenEntity;
import ru.pelraro.lib.auth.service.infrastructure.database.mongo.credential.model.CredentialDoc;

@Getter
@Setter
@SuperBuilder
@NoArgsConstructor
@Document
public class AccessTokenDoc extends BaseDeleteDocument {
    @DBRef private CredentialDoc credential;
    @DBRef private RefreshTokenDoc createByRefreshToken;
    private String authSessionId;
    private Long ttl;
    private Instant expireAt;
    private String salt;
    private RefreshTokenEntity.Status status;
}
