/*
 * Returns the access tokens tied to a refresh token. The input value is passed straight to the
 * repository as the refresh token id, and the resulting list is wrapped in a single output.
 */
package ru.pelraro.lib.auth.service.domain.token.usecases;

import com.rcore.domain.commons.usecase.UseCase;
import com.rcore.domain.commons.usecase.model.SingleInput;
import com.rcore.domain.commons.usecase.model.SingleOutput;

import java.util.List;

import lombok.AllArgsConstructor;
import ru.pelraro.lib.auth.service.domain.token.entity.AccessTokenEntity;
import ru.pelraro.lib.auth.service.domain.token.port.AccessTokenRepository;

@AllArgsConstructor
public class FindAccessTokensByRefreshTokenUseCase extends UseCase<SingleInput<String>, SingleOutput<List<AccessTokenEntity>>> {
    private final AccessTokenRepository accessTokenRepository;

    @Override
    public SingleOutput<List<AccessTokenEntity>> execute(SingleInput<String> input) {
        // No checks or filtering happen here, so an unknown or empty id yields whatever list the
        // repository returns for it.
        return SingleOutput.of(accessTokenRepository.findByRefreshTokenId(input.getValue()));
    }
}
