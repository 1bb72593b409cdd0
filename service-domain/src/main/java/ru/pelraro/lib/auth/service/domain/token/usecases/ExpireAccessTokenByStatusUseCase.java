/*
 * Looks up an access token by id, marks it expired through the entity's own expire method, saves
 * it and returns the saved entity.
 */
package ru.pelraro.lib.auth.service.domain.token.usecases;

import com.rcore.domain.commons.usecase.UseCase;
import com.rcore.domain.commons.usecase.model.IdInputValues;
import com.rcore.domain.commons.usecase.model.SingletonEntityOutputValues;

import lombok.AllArgsConstructor;
import ru.pelraro.lib.auth.service.domain.token.entity.AccessTokenEntity;
import ru.pelraro.lib.auth.service.domain.token.exception.AccessTokenNotFoundException;
import ru.pelraro.lib.auth.service.domain.token.port.AccessTokenRepository;

/**
 * Ends an access token by moving it to EXPIRED; its expiry time is kept.
 */
@AllArgsConstructor
public class ExpireAccessTokenByStatusUseCase extends UseCase<IdInputValues<String>, SingletonEntityOutputValues<AccessTokenEntity>> {
    private final AccessTokenRepository accessTokenRepository;

    @Override
    public SingletonEntityOutputValues<AccessTokenEntity> execute(IdInputValues<String> inputValues) {
        // An unknown id raises AccessTokenNotFoundException before anything changes.
        final AccessTokenEntity accessToken = accessTokenRepository.findById(inputValues.getId())
                .orElseThrow(AccessTokenNotFoundException::new);
        accessToken.expire();
        // The change exists only on the loaded object until this save, and the repository's
        // returned entity is the output.
        return SingletonEntityOutputValues.of(accessTokenRepository.save(accessToken));
    }
}
