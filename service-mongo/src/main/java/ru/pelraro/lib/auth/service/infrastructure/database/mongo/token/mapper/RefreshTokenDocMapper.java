/*
 * Converts refresh tokens between RefreshTokenEntity and RefreshTokenDoc, and AccessTokenDocMapper
 * also calls it for the refresh token nested in an access token. Scalar fields are copied
 * unchanged and the credential goes through CredentialDocMapper. The id is the only field whose
 * type changes: it is parsed to an ObjectId on write and turned back into a string on read.
 */
package ru.pelraro.lib.auth.service.infrastructure.database.mongo.token.mapper;

import com.rcore.commons.mapper.ExampleDataMapper;

import java.util.Optional;

import lombok.RequiredArgsConstructor;

import org.bson.types.ObjectId;
import org.springframework.stereotype.Component;

import ru.pelraro.lib.auth.service.domain.token.entity.RefreshTokenEntity;
import ru.pelraro.lib.auth.service.domain.token.port.RefreshTokenIdGenerator;
import ru.pelraro.lib.auth.service.infrastructure.database.mongo.credential.mapper.CredentialDocMapper;
import ru.pelraro.lib.auth.service.infrastructure.database.mongo.token.model.RefreshTokenDoc;

@Component
@RequiredArgsConstructor
public class RefreshTokenDocMapper implements ExampleDataMapper<RefreshTokenEntity, RefreshTokenDoc> {
    private final RefreshTokenIdGenerator<ObjectId> idGenerator;
    private final CredentialDocMapper credentialDocMapper;

    @Override
    public RefreshTokenDoc map(RefreshTokenEntity entity) {
        return RefreshTokenDoc.builder()
                .id(idGenerator.parse(entity.getId()))
                .createdAt(entity.getCreatedAt())
                .updatedAt(entity.getUpdatedAt())
                .deleted(entity.isDeleted())
                .credential(Optional.ofNullable(entity.getCredential()).map(credentialDocMapper::map).orElse(null))
                .authSessionId(entity.getAuthSessionId())
                .ttl(entity.getTtl())
                .expireAt(entity.getExpireAt())
                .salt(entity.getSalt())
                .status(entity.getStatus())
                .build();
    }

    @Override
    public RefreshTokenEntity inverseMap(RefreshTokenDoc doc) {
        return RefreshTokenEntity.builder()
                .id(doc.getId().toString())
                .createdAt(doc.getCreatedAt())
                .updatedAt(doc.getUpdatedAt())
                .isDeleted(doc.isDeleted())
                .credential(Optional.ofNullable(doc.getCredential()).map(credentialDocMapper::inverseMap).orElse(null))
                .authSessionId(doc.getAuthSessionId())
                .ttl(doc.getTtl())
                .expireAt(doc.getExpireAt())
                .salt(doc.getSalt())
                .status(doc.getStatus())
                .build();
    }
}
