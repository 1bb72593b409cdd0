/*
 * Builds and saves a new refresh token for the input's credential and auth session id, with no
 * link to any other token. The refresh lifetime is read from the config on each call, and expiry
 * is that many seconds after one shared instant. The id and salt come from the injected
 * generators, and the repository's saved entity is returned as a single-entity output.
 */
package ru.pelraro.lib.auth.service.domain.token.usecases;

import com.rcore.domain.commons.usecase.UseCase;
import com.rcore.domain.commons.usecase.model.SingletonEntityOutputValues;

import java.time.Instant;

import lombok.AllArgsConstructor;
import lombok.Value;
import ru.pelraro.lib.auth.service.domain.credential.entity.CredentialEntity;
import ru.pelraro.lib.auth.service.domain.token.config.TokenLifeCycleConfig;
import ru.pelraro.lib.auth.service.domain.token.entity.RefreshTokenEntity;
import ru.pelraro.lib.auth.service.domain.token.port.RefreshTokenIdGenerator;
import ru.pelraro.lib.auth.service.domain.token.port.RefreshTokenRepository;
import ru.pelraro.lib.auth.service.domain.token.port.TokenSaltGenerator;

/**
 * Stores a new ACTIVE refresh token for the credential, living for the configured refresh token
 * lifetime.
 */
@AllArgsConstructor
public class CreateRefreshTokenUseCase extends UseCase<CreateRefreshTokenUseCase.InputValues, SingletonEntityOutputValues<RefreshTokenEntity>> {
    private final RefreshTokenRepository refreshTokenRepository;
    private final RefreshTokenIdGenerator<?> idGenerator;
    private final TokenLifeCycleConfig tokenLifeCycleConfig;
    private final TokenSaltGenerator tokenSaltGenerator;

    @Override
    public SingletonEntityOutputValues<RefreshTokenEntity> execute(InputValues inputValues) {
        final Instant now = Instant.now();
        // A null lifetime fails when it is unboxed in plusSeconds, so save is never reached.
        final Long ttl = tokenLifeCycleConfig.getRefreshTokenLifetimeInSeconds();

        final RefreshTokenEntity refreshToken = new RefreshTokenEntity();
        refreshToken.setId(idGenerator.generate());
        refreshToken.setCredential(inputValues.getCredential());
        refreshToken.setAuthSessionId(inputValues.getAuthSessionId());
        refreshToken.setTtl(ttl);
        // With a ttl of 3600, expireAt is exactly one hour after the instant taken above.
        refreshToken.setExpireAt(now.plusSeconds(ttl));
        refreshToken.setSalt(tokenSaltGenerator.generate());

        return SingletonEntityOutputValues.of(refreshTokenRepository.save(refreshToken));
    }

    @Value(staticConstructor = "of")
    public static class InputValues implements UseCase.InputValues {
        CredentialEntity credential;
        String authSessionId;
    }
}
