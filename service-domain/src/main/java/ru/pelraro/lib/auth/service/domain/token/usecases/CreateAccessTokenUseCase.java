/*
 * Builds and saves a new access token from the input's credential, the refresh token it comes from
 * and the auth session id. Each call reads the access lifetime from the config and takes an id and
 * a salt from the injected generators. It returns the entity that the repository's save gives
 * back, wrapped as a single-entity output.
 */
package ru.pelraro.lib.auth.service.domain.token.usecases;

import com.rcore.domain.commons.usecase.UseCase;
import com.rcore.domain.commons.usecase.model.SingletonEntityOutputValues;

import java.time.Instant;

import lombok.AllArgsConstructor;
import lombok.Value;
import ru.pelraro.lib.auth.service.domain.credential.entity.CredentialEntity;
import ru.pelraro.lib.auth.service.domain.token.config.TokenLifeCycleConfig;
import ru.pelraro.lib.auth.service.domain.token.entity.AccessTokenEntity;
import ru.pelraro.lib.auth.service.domain.token.entity.RefreshTokenEntity;
import ru.pelraro.lib.auth.service.domain.token.port.AccessTokenIdGenerator;
import ru.pelraro.lib.auth.service.domain.token.port.AccessTokenRepository;
import ru.pelraro.lib.auth.service.domain.token.port.TokenSaltGenerator;

/**
 * Stores a new ACTIVE access token for the credential, linked to the refresh token it is issued
 * from and living for the configured access token lifetime.
 */
@AllArgsConstructor
public class CreateAccessTokenUseCase extends UseCase<CreateAccessTokenUseCase.InputValues, SingletonEntityOutputValues<AccessTokenEntity>> {
    private final AccessTokenRepository accessTokenRepository;
    private final AccessTokenIdGenerator<?> idGenerator;
    private final TokenLifeCycleConfig tokenLifeCycleConfig;
    private final TokenSaltGenerator tokenSaltGenerator;

    @Override
    public SingletonEntityOutputValues<AccessTokenEntity> execute(InputValues inputValues) {
        // One instant is the base for expiry, so expireAt is exactly ttl seconds ahead; with a ttl
        // of 600, expireAt is now plus ten minutes.
        final Instant now = Instant.now();
        // A null lifetime fails with NullPointerException when it is unboxed for plusSeconds
        // below, before anything is saved.
        final Long ttl = tokenLifeCycleConfig.getAccessTokenLifetimeInSeconds();

        final AccessTokenEntity accessToken = new AccessTokenEntity();
        accessToken.setId(idGenerator.generate());
        accessToken.setCredential(inputValues.getCredential());
        accessToken.setCreateByRefreshToken(inputValues.getRefreshToken());
        accessToken.setAuthSessionId(inputValues.getAuthSessionId());
        accessToken.setTtl(ttl);
        accessToken.setExpireAt(now.plusSeconds(ttl));
        accessToken.setSalt(tokenSaltGenerator.generate());

        // The repository's returned copy is the output, not the local object, so whatever the
        // store sets on save is what the caller sees.
        return SingletonEntityOutputValues.of(accessTokenRepository.save(accessToken));
    }

    @Value(staticConstructor = "of")
    public static class InputValues implements UseCase.InputValues {
        CredentialEntity credential;
        RefreshTokenEntity refreshToken;
        String authSessionId;
    }
}
