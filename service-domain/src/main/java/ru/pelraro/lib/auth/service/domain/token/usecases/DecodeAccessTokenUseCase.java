/*
 * Turns an access token string back into its stored entity: the parser validates the string and
 * extracts the token data, and its id is then looked up in the access token repository.
 */
package ru.pelraro.lib.auth.service.domain.token.usecases;

import com.rcore.domain.commons.usecase.UseCase;
import com.rcore.domain.commons.usecase.model.SingleInput;
import com.rcore.domain.commons.usecase.model.SingleOutput;
import com.rcore.domain.security.model.AccessTokenData;
import com.rcore.domain.security.port.TokenParser;

import lombok.AllArgsConstructor;
import ru.pelraro.lib.auth.service.domain.token.entity.AccessTokenEntity;
import ru.pelraro.lib.auth.service.domain.token.exception.AccessTokenNotFoundException;
import ru.pelraro.lib.auth.service.domain.token.port.AccessTokenRepository;

/**
 * Parses an access token string (the parser rejects malformed or modified tokens) and returns the
 * stored token it names.
 */
@AllArgsConstructor
public class DecodeAccessTokenUseCase extends UseCase<SingleInput<String>, SingleOutput<AccessTokenEntity>> {
    private final AccessTokenRepository accessTokenRepository;
    private final TokenParser<AccessTokenData> accessTokenDataTokenParser;

    @Override
    public SingleOutput<AccessTokenEntity> execute(SingleInput<String> input) {
        // Validation comes first, so a string the parser rejects never reaches the repository, and
        // whatever the parser throws goes to the caller unchanged.
        final AccessTokenData tokenData = accessTokenDataTokenParser.parseWithValidating(input.getValue());
        // The entity is returned whatever its status or expiry; an unknown id raises
        // AccessTokenNotFoundException, which does not carry the id.
        return SingleOutput.of(accessTokenRepository.findById(tokenData.getId())
                .orElseThrow(AccessTokenNotFoundException::new));
    }
}
