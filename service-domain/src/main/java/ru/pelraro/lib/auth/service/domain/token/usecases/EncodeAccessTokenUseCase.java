/*
 * Turns a stored access token into its string form: the entity is loaded by id, converted to token
 * data and handed to the token generator.
 */
package ru.pelraro.lib.auth.service.domain.token.usecases;

import com.rcore.domain.commons.usecase.UseCase;
import com.rcore.domain.commons.usecase.model.SingleInput;
import com.rcore.domain.commons.usecase.model.SingleOutput;
import com.rcore.domain.security.model.AccessTokenData;
import com.rcore.domain.security.port.TokenGenerator;

import lombok.AllArgsConstructor;
import ru.pelraro.lib.auth.service.domain.token.exception.AccessTokenNotFoundException;
import ru.pelraro.lib.auth.service.domain.token.port.AccessTokenRepository;

/**
 * Encodes the stored access token with the given id into its token string.
 */
@AllArgsConstructor
public class EncodeAccessTokenUseCase extends UseCase<SingleInput<String>, SingleOutput<String>> {
    private final AccessTokenRepository accessTokenRepository;
    private final TokenGenerator<AccessTokenData> accessTokenDataTokenGenerator;

    @Override
    public SingleOutput<String> execute(SingleInput<String> input) {
        // The lookup runs before any encoding, so an unknown id raises
        // AccessTokenNotFoundException and the generator is never called. Neither status nor
        // expiry is checked, so an expired token still encodes.
        return SingleOutput.of(accessTokenDataTokenGenerator.generate(
                accessTokenRepository.findById(input.getValue())
                        .orElseThrow(AccessTokenNotFoundException::new)
                        .toAccessTokenData()
        ));
    }
}
