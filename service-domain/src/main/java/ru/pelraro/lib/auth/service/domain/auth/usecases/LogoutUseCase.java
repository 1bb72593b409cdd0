/*
 * Logs out the holder of an access token. execute parses and validates the raw token string, then
 * loads the stored access token by its id. It deactivates the refresh token that the access token
 * was issued from, if any, and then deactivates the access token itself, saving each one through
 * its own repository. Callers build the single-string input with InputValues.of.
 */
package ru.pelraro.lib.auth.service.domain.auth.usecases;

import com.rcore.domain.commons.usecase.UseCase;
import com.rcore.domain.commons.usecase.model.VoidOutputValues;
import com.rcore.domain.security.model.AccessTokenData;
import com.rcore.domain.security.port.CredentialIdentityService;
import com.rcore.domain.security.port.TokenParser;

import lombok.RequiredArgsConstructor;
import lombok.Value;
import ru.pelraro.lib.auth.service.domain.token.entity.AccessTokenEntity;
import ru.pelraro.lib.auth.service.domain.token.exception.AccessTokenNotFoundException;
import ru.pelraro.lib.auth.service.domain.token.port.AccessTokenRepository;
import ru.pelraro.lib.auth.service.domain.token.port.RefreshTokenRepository;

@RequiredArgsConstructor
public class LogoutUseCase extends UseCase<LogoutUseCase.InputValues, VoidOutputValues> {
    private final TokenParser<AccessTokenData> tokenParser;

    private final RefreshTokenRepository refreshTokenRepository;
    private final AccessTokenRepository  accessTokenRepository;

    private final CredentialIdentityService credentialIdentityService;

    @Override
    public VoidOutputValues execute(LogoutUseCase.InputValues inputValues) {
        credentialIdentityService.getCredentialByToken(inputValues.getAccessToken());

        // The token's id from the parsed data is the key for the stored entity, and a stored token
        // that is missing fails the logout with AccessTokenNotFoundException.
        AccessTokenData      accessToken       = tokenParser.parseWithValidating(inputValues.getAccessToken());
        AccessTokenEntity    accessTokenEntity = accessTokenRepository.findById(accessToken.getId()).orElseThrow(AccessTokenNotFoundException::new);

        // Access tokens created without a refresh token skip this step. A refresh token that is
        // referenced but no longer stored is silently ignored.
        if(accessTokenEntity.getCreateByRefreshToken() != null) {
            refreshTokenRepository.findById(accessTokenEntity.getCreateByRefreshToken().getId())
                    .ifPresent(token -> {
                        token.deactivate();
                        refreshTokenRepository.save(token);
                    });
        }

        // The access token is deactivated and saved only after the refresh-token step has
        // finished.
        accessTokenEntity.deactivate();
        accessTokenRepository.save(accessTokenEntity);

        return new VoidOutputValues();
    }

    @Value(staticConstructor = "of")
    public static class InputValues implements UseCase.InputValues {
        String accessToken;
    }
}
