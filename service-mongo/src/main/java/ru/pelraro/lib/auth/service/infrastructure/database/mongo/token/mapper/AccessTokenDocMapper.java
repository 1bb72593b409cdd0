/*
 * Converts access tokens between the domain entity and AccessTokenDoc. Scalar fields are copied
 * directly. The two nested objects go to their own mappers: the credential to CredentialDocMapper,
 * and the issuing refresh token to RefreshTokenDocMapper, which in turn maps its own credential.
 * The id is parsed to an ObjectId by the injected generator on write and rendered as a string on
 * read.
 */
package ru.pelraro.lib.auth.service.infrastructure.database.mongo.token.mapper;

import com.rcore.commons.mapper.ExampleDataMapper;

import java.util.Optional;

import lombok.RequiredArgsConstructor;

import org.bson.types.ObjectId;
import org.springframework.stereotype.Component;

import ru.pelraro.lib.auth.service.domain.token.entity.AccessTokenEntity;
import ru.pelraro.lib.auth.service.domain.token.port.AccessTokenIdGenerator;
import ru.pelraro.lib.auth.service.infrastructure.database.mongo.credential.mapper.CredentialDocMapper;
import ru.pelraro.lib.auth.service.infrastructure.database.mongo.token.model.AccessTokenDoc;

@Component
@RequiredArgsConstructor
public class AccessTokenDocMapper implements ExampleDataMapper<AccessTokenEntity, AccessTokenDoc> {
    private final AccessTokenIdGenerator<ObjectId> idGenerator;
    private final CredentialDocMapper credentialDocMapper;
    /**
     * Needed because the document holds the issuing refresh token as a full RefreshTokenDoc
     * reference, not as a bare id.
     */
    private final RefreshTokenDocMapper refreshTokenDocMapper;

    @Override
    public AccessTokenDoc map(AccessTokenEntity entity) {
        return AccessTokenDoc.builder()
                .id(idGenerator.parse(entity.getId()))
                .createdAt(entity.getCreatedAt())
                .updatedAt(entity.getUpdatedAt())
                .deleted(entity.isDeleted())
                .credential(Optional.ofNullable(entity.getCredential()).map(credentialDocMapper::map).orElse(null))
                .createByRefreshToken(Optional.ofNullable(entity.getCreateByRefreshToken())
                        .map(refreshTokenDocMapper::map).orElse(null))
                .authSessionId(entity.getAuthSessionId())
                .ttl(entity.getTtl())
                .expireAt(entity.getExpireAt())
                .salt(entity.getSalt())
                .status(entity.getStatus())
                .build();
    }

    @Override
    public AccessTokenEntity inverseMap(AccessTokenDoc doc) {
        return AccessTokenEntity.builder()
                .id(doc.getId().toString())
                .createdAt(doc.getCreatedAt())
                .updatedAt(doc.getUpdatedAt())
                .isDeleted(doc.isDeleted())
                .credential(Optional.ofNullable(doc.getCredential()).map(credentialDocMapper::inverseMap).orElse(null))
                .createByRefreshToken(Optional.ofNullable(doc.getCreateByRefreshToken())
                        .map(refreshTokenDocMapper::inverseMap).orElse(null))
                .authSessionId(doc.getAuthSessionId())
                .ttl(doc.getTtl())
                .expireAt(doc.getExpireAt())
                .salt(doc.getSalt())
                .status(doc.getStatus())
                .build();
    }
}
