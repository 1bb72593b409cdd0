/*
 * Deactivates all access and refresh tokens that belong to one credential, calling each token
 * repository with the same credential id.
 */
package ru.pelraro.lib.auth.service.domain.token.usecases;

import com.rcore.domain.commons.usecase.UseCase;
import com.rcore.domain.commons.usecase.model.VoidOutputValues;

import lombok.AllArgsConstructor;
import lombok.Value;
import ru.pelraro.lib.auth.service.domain.token.port.AccessTokenRepository;
import ru.pelraro.lib.auth.service.domain.token.port.RefreshTokenRepository;

@AllArgsConstructor
public class DeactivateTokensByCredentialUseCase extends UseCase<DeactivateTokensByCredentialUseCase.InputValues, VoidOutputValues> {
    private final AccessTokenRepository accessTokenRepository;
    private final RefreshTokenRepository refreshTokenRepository;

    @Override
    public VoidOutputValues execute(InputValues inputValues) {
        // Access tokens are deactivated before refresh tokens in two separate calls. If the
        // refresh-token call fails, the access-token change made just before it has already been
        // issued within this method.
        accessTokenRepository.deactivateByCredentialId(inputValues.getCredentialId());
        refreshTokenRepository.deactivateByCredentialId(inputValues.getCredentialId());
        // The result is an empty marker, so callers learn nothing about how many tokens were
        // affected.
        return new VoidOutputValues();
    }

    @Value
    @AllArgsConstructor(staticName = "of")
    public static class InputValues implements UseCase.InputValues {
        String credentialId;
    }

}
