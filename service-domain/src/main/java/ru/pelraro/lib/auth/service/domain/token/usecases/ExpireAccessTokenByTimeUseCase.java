/*
 * Ends an access token by time rather than by status: the token is loaded by id, its expiry is set
 * to the current instant and it is saved.
 */
package ru.pelraro.lib.auth.service.domain.token.usecases;

import com.rcore.domain.commons.usecase.UseCase;
import com.rcore.domain.commons.usecase.model.IdInputValues;
import com.rcore.domain.commons.usecase.model.SingletonEntityOutputValues;

import java.time.Instant;

import lombok.AllArgsConstructor;
import ru.pelraro.lib.auth.service.domain.token.entity.AccessTokenEntity;
import ru.pelraro.lib.auth.service.domain.token.exception.AccessTokenNotFoundException;
import ru.pelraro.lib.auth.service.domain.token.port.AccessTokenRepository;

/**
 * Ends an access token by moving its expiry to the current moment; its status is kept until the
 * next use finds it expired.
 */
@AllArgsConstructor
public class ExpireAccessTokenByTimeUseCase extends UseCase<IdInputValues<String>, SingletonEntityOutputValues<AccessTokenEntity>> {
    private final AccessTokenRepository accessTokenRepository;

    @Override
    public SingletonEntityOutputValues<AccessTokenEntity> execute(IdInputValues<String> inputValues) {
        // An unknown id raises AccessTokenNotFoundException and nothing is saved.
        final AccessTokenEntity accessToken = accessTokenRepository.findById(inputValues.getId())
                .orElseThrow(AccessTokenNotFoundException::new);
        // Only expireAt changes while ttl keeps the first lifetime, so expireAt minus ttl no
        // longer gives the creation time.
        accessToken.setExpireAt(Instant.now());
        return SingletonEntityOutputValues.of(accessTokenRepository.save(accessToken));
    }
}
