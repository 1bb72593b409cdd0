/*
 * Issues a new pair of encoded tokens for a credential within an authorization session. First a
 * refresh token entity is created through the refresh-token use case. Then an access token entity
 * is created from the same credential, the session id and that refresh token, so the refresh step
 * must come first. Each entity is converted to its token data and passed to its own generator, and
 * the two generated values form the returned pair.
 */
package ru.pelraro.lib.auth.service.domain.token.usecases;

import com.rcore.domain.commons.usecase.UseCase;
import com.rcore.domain.security.model.AccessTokenData;
import com.rcore.domain.security.model.RefreshTokenData;
import com.rcore.domain.security.port.TokenGenerator;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.Value;
import ru.pelraro.lib.auth.service.domain.auth.entity.AuthSessionEntity;
import ru.pelraro.lib.auth.service.domain.auth.port.AuthorizationSessionRepository;
import ru.pelraro.lib.auth.service.domain.credential.entity.CredentialEntity;
import ru.pelraro.lib.auth.service.domain.token.entity.AccessTokenEntity;
import ru.pelraro.lib.auth.service.domain.token.entity.RefreshTokenEntity;
import ru.pelraro.lib.auth.service.domain.token.entity.TokenPair;

@AllArgsConstructor
public class CreateTokenPairUseCase extends UseCase<CreateTokenPairUseCase.InputValues, CreateTokenPairUseCase.OutputValues> {
    private final CreateRefreshTokenUseCase createRefreshToken;
    private final CreateAccessTokenUseCase createAccessToken;
    private final TokenGenerator<AccessTokenData> accessTokenDataTokenGenerator;
    private final TokenGenerator<RefreshTokenData> refreshTokenDataTokenGenerator;
    private final AuthorizationSessionRepository authorizationSessionRepository;

    public OutputValues execute(InputValues inputValues) {
        final var credential = inputValues.getCredential();

        // The refresh entity is built before the access entity because the access-token use case
        // takes it as input, which ties each access token to the refresh token issued with it.
        final RefreshTokenEntity refreshToken = createRefreshToken.execute(
                CreateRefreshTokenUseCase.InputValues.of(
                        credential,
                        inputValues.getAuthSessionId()
                )
        ).getEntity();

        final AccessTokenEntity accessToken = createAccessToken.execute(
                CreateAccessTokenUseCase.InputValues.of(
                        credential,
                        refreshToken,
                        inputValues.getAuthSessionId()
                )
        ).getEntity();

        // Only the generated values leave this method. The entities stay internal, so callers
        // receive encoded tokens rather than stored records.
        return OutputValues.of(
                TokenPair.builder()
                        .accessToken(accessTokenDataTokenGenerator.generate(accessToken.toAccessTokenData()))
                        .refreshToken(refreshTokenDataTokenGenerator.generate(refreshToken.toRefreshTokenData()))
                        .build()
        );
    }

    @AllArgsConstructor(staticName = "of")
    @Getter
    public static class InputValues implements UseCase.InputValues {
        String authSessionId;
        CredentialEntity credential;

        /**
         * Builds input from a session by taking its id and its credential. The Lombok factory
         * takes arguments in field order, so the id goes first.
         */
        public static InputValues of(AuthSessionEntity authSession) {
            return of(authSession.getId(), authSession.getCredential());
        }
    }

    @Value
    @AllArgsConstructor(staticName = "of")
    public static class OutputValues implements UseCase.OutputValues {
        TokenPair tokenPair;
    }
}
