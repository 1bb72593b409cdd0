/*
 * Deactivates, in one repository call, every access token recorded against a given refresh token
 * id. The refresh token itself is not touched here.
 */
package ru.pelraro.lib.auth.service.domain.token.usecases;

import com.rcore.domain.commons.usecase.UseCase;

import lombok.AllArgsConstructor;
import lombok.Value;
import ru.pelraro.lib.auth.service.domain.token.entity.RefreshTokenEntity;
import ru.pelraro.lib.auth.service.domain.token.port.AccessTokenRepository;

/**
 * Use case, отзывающий все токены доступа, создаваемые из refresh токена
 */
@AllArgsConstructor
public class DeactivateAccessTokensByRefreshToken extends UseCase<DeactivateAccessTokensByRefreshToken.InputValues, DeactivateAccessTokensByRefreshToken.OutputValues> {
    private final AccessTokenRepository accessTokenRepository;

    @Override
    public OutputValues execute(InputValues inputValues) {
        // Only the entity's id reaches the repository, so the input must carry a non-null entity.
        // Its other fields play no part in the deactivation.
        accessTokenRepository.deactivateAllAccessTokenByRefreshTokenId(inputValues.getRefreshTokenEntity().getId());

        return new OutputValues();
    }

    @Value
    @AllArgsConstructor(staticName = "of")
    public static class InputValues implements UseCase.InputValues {
        RefreshTokenEntity refreshTokenEntity;
    }

    /**
     * The output is empty, so callers get no count or list of the tokens affected.
     */
    public static class OutputValues implements UseCase.OutputValues {
    }
}
