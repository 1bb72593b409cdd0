/*
 * Turns a stored refresh token into its string form by loading it by id, converting it to refresh
 * token data and passing that to the token generator.
 */
package ru.pelraro.lib.auth.service.domain.token.usecases;

import com.rcore.domain.commons.usecase.UseCase;
import com.rcore.domain.commons.usecase.model.SingleInput;
import com.rcore.domain.commons.usecase.model.SingleOutput;
import com.rcore.domain.security.model.RefreshTokenData;
import com.rcore.domain.security.port.TokenGenerator;

import lombok.AllArgsConstructor;
import ru.pelraro.lib.auth.service.domain.token.exception.RefreshTokenNotFoundException;
import ru.pelraro.lib.auth.service.domain.token.port.RefreshTokenRepository;

/**
 * Encodes the stored refresh token with the given id into its token string.
 */
@AllArgsConstructor
public class EncodeRefreshTokenUseCase extends UseCase<SingleInput<String>, SingleOutput<String>> {
    private final RefreshTokenRepository refreshTokenRepository;
    private final TokenGenerator<RefreshTokenData> refreshTokenDataTokenGenerator;

    @Override
    public SingleOutput<String> execute(SingleInput<String> input) {
        // An unknown id raises RefreshTokenNotFoundException naming the input id before the
        // generator runs. An expired token is encoded like any other, since nothing here checks
        // status or time.
        return SingleOutput.of(refreshTokenDataTokenGenerator.generate(
                refreshTokenRepository.findById(input.getValue())
                        .orElseThrow(() -> new RefreshTokenNotFoundException(input.getValue()))
                        .toRefreshTokenData()
        ));
    }
}
