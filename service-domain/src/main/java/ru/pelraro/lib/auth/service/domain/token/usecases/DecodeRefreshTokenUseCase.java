/*
 * Turns a refresh token string back into its stored entity: the string is validated and parsed
 * first, and then the parsed id is looked up in the refresh token repository.
 */
package ru.pelraro.lib.auth.service.domain.token.usecases;

import com.rcore.domain.commons.usecase.UseCase;
import com.rcore.domain.commons.usecase.model.SingleInput;
import com.rcore.domain.commons.usecase.model.SingleOutput;
import com.rcore.domain.security.model.RefreshTokenData;
import com.rcore.domain.security.port.TokenParser;

import lombok.AllArgsConstructor;
import ru.pelraro.lib.auth.service.domain.token.entity.RefreshTokenEntity;
import ru.pelraro.lib.auth.service.domain.token.exception.RefreshTokenNotFoundException;
import ru.pelraro.lib.auth.service.domain.token.port.RefreshTokenRepository;

/**
 * Parses a refresh token string (the parser rejects malformed or modified tokens) and returns the
 * stored token it names.
 */
@AllArgsConstructor
public class DecodeRefreshTokenUseCase extends UseCase<SingleInput<String>, SingleOutput<RefreshTokenEntity>> {
    private final RefreshTokenRepository refreshTokenRepository;
    private final TokenParser<RefreshTokenData> refreshTokenDataTokenParser;

    @Override
    public SingleOutput<RefreshTokenEntity> execute(SingleInput<String> input) {
        // Nothing is read from the store until the parser accepts the string, and its exceptions
        // pass straight to the caller.
        final RefreshTokenData tokenData = refreshTokenDataTokenParser.parseWithValidating(input.getValue());
        // The stored entity is returned without any check of its status or expiry, and a missing
        // id raises RefreshTokenNotFoundException carrying that id.
        return SingleOutput.of(refreshTokenRepository.findById(tokenData.getId())
                .orElseThrow(() -> new RefreshTokenNotFoundException(tokenData.getId())));
    }
}
