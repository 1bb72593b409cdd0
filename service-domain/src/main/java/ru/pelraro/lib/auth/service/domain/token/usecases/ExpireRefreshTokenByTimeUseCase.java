/*
 * Expires a refresh token at once. It loads the token by id, sets its expiry to the current
 * instant and deactivates the access tokens linked to it through the other use case. It then saves
 * the updated token and returns it wrapped as a single entity.
 */
package ru.pelraro.lib.auth.service.domain.token.usecases;

import com.rcore.domain.commons.usecase.UseCase;
import com.rcore.domain.commons.usecase.model.IdInputValues;
import com.rcore.domain.commons.usecase.model.SingletonEntityOutputValues;

import java.time.Instant;

import lombok.AllArgsConstructor;
import ru.pelraro.lib.auth.service.domain.token.entity.RefreshTokenEntity;
import ru.pelraro.lib.auth.service.domain.token.exception.RefreshTokenNotFoundException;
import ru.pelraro.lib.auth.service.domain.token.port.RefreshTokenRepository;

@AllArgsConstructor
public class ExpireRefreshTokenByTimeUseCase extends UseCase<IdInputValues<String>, SingletonEntityOutputValues<RefreshTokenEntity>> {
    private final RefreshTokenRepository refreshTokenRepository;
    private final DeactivateAccessTokensByRefreshToken deactivateAccessTokensByRefreshToken;

    @Override
    public SingletonEntityOutputValues<RefreshTokenEntity> execute(IdInputValues<String> inputValues) {
        // A missing id throws RefreshTokenNotFoundException before anything is changed, so no
        // access tokens are deactivated in that case.
        final RefreshTokenEntity refreshTokenEntity = refreshTokenRepository.findById(inputValues.getId())
                .orElseThrow(() -> new RefreshTokenNotFoundException(inputValues.getId()));

        // The new expiry is only set in memory at this point. It is persisted by the save below,
        // which runs after the linked access tokens are deactivated.
        refreshTokenEntity.setExpireAt(Instant.now());
        deactivateAccessTokensByRefreshToken.execute(
                DeactivateAccessTokensByRefreshToken.InputValues.of(refreshTokenEntity)
        );

        return SingletonEntityOutputValues.of(refreshTokenRepository.save(refreshTokenEntity));
    }
}
