/*
 * Expires a refresh token by status and passes it to DeactivateAccessTokensByRefreshToken for the
 * access tokens tied to it. The refresh token is then saved and the saved entity is returned.
 */
package ru.pelraro.lib.auth.service.domain.token.usecases;

import com.rcore.domain.commons.usecase.UseCase;
import com.rcore.domain.commons.usecase.model.IdInputValues;
import com.rcore.domain.commons.usecase.model.SingletonEntityOutputValues;

import lombok.AllArgsConstructor;
import ru.pelraro.lib.auth.service.domain.token.entity.RefreshTokenEntity;
import ru.pelraro.lib.auth.service.domain.token.exception.RefreshTokenNotFoundException;
import ru.pelraro.lib.auth.service.domain.token.port.RefreshTokenRepository;

/**
 * Ends a refresh token by moving it to EXPIRED, and revokes the access tokens created from it.
 */
@AllArgsConstructor
public class ExpireRefreshTokenByStatusUseCase extends UseCase<IdInputValues<String>, SingletonEntityOutputValues<RefreshTokenEntity>> {
    private final RefreshTokenRepository refreshTokenRepository;
    private final DeactivateAccessTokensByRefreshToken deactivateAccessTokensByRefreshToken;

    @Override
    public SingletonEntityOutputValues<RefreshTokenEntity> execute(IdInputValues<String> inputValues) {
        final RefreshTokenEntity refreshToken = refreshTokenRepository.findById(inputValues.getId())
                .orElseThrow(() -> new RefreshTokenNotFoundException(inputValues.getId()));
        // The token is marked before the deactivation step runs, so that step receives the refresh
        // token already in its expired state.
        refreshToken.expire();
        deactivateAccessTokensByRefreshToken.execute(DeactivateAccessTokensByRefreshToken.InputValues.of(refreshToken));
        // Save comes last, so an exception from the deactivation step means the refresh token is
        // never saved.
        return SingletonEntityOutputValues.of(refreshTokenRepository.save(refreshToken));
    }
}
