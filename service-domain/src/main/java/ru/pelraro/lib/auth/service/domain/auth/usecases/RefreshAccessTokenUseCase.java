/*
 * Exchanges a refresh-token string for a new access/refresh token pair. The string is parsed and
 * validated, the stored refresh token is found by the parsed id, and its status and expiry are
 * checked. Then the linked credential is loaded and checked for blocking. Only after all checks
 * pass is the old refresh token marked REFRESHED and each access token issued from it refreshed
 * and saved, before a new pair is created for the same auth session and credential. Because
 * execute is @SneakyThrows, checked exceptions from any step propagate undeclared.
 */
package ru.pelraro.lib.auth.service.domain.auth.usecases;

import com.rcore.commons.utils.StringUtils;
import com.rcore.domain.commons.usecase.UseCase;
import com.rcore.domain.commons.usecase.model.IdInputValues;
import com.rcore.domain.commons.usecase.model.SingleInput;
import com.rcore.domain.security.exceptions.CredentialBlockedException;
import com.rcore.domain.security.exceptions.CredentialNotExistException;
import com.rcore.domain.security.exceptions.RefreshTokenExpiredException;
import com.rcore.domain.security.exceptions.RefreshTokenInactivatedException;
import com.rcore.domain.security.exceptions.RefreshTokenNotExistException;
import com.rcore.domain.security.exceptions.RefreshTokenNotProvided;
import com.rcore.domain.security.exceptions.RefreshTokenRefreshedException;
import com.rcore.domain.security.model.RefreshTokenData;
import com.rcore.domain.security.port.TokenParser;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.RequiredArgsConstructor;
import lombok.SneakyThrows;
import lombok.ToString;

import ru.pelraro.lib.auth.service.domain.auth.exceptions.RefreshableCredentialNotFoundException;
import ru.pelraro.lib.auth.service.domain.credential.entity.CredentialEntity;
import ru.pelraro.lib.auth.service.domain.credential.port.CredentialRepository;
import ru.pelraro.lib.auth.service.domain.token.entity.RefreshTokenEntity;
import ru.pelraro.lib.auth.service.domain.token.entity.TokenPair;
import ru.pelraro.lib.auth.service.domain.token.port.AccessTokenRepository;
import ru.pelraro.lib.auth.service.domain.token.port.RefreshTokenRepository;
import ru.pelraro.lib.auth.service.domain.token.usecases.CreateTokenPairUseCase;
import ru.pelraro.lib.auth.service.domain.token.usecases.FindAccessTokensByRefreshTokenUseCase;
import ru.pelraro.lib.auth.service.domain.token.usecases.FindRefreshTokenByIdUseCase;

/**
 * Получение access-token по refresh-token
 */
@RequiredArgsConstructor
@SuppressWarnings("ClassCanBeRecord")
public class RefreshAccessTokenUseCase extends UseCase<RefreshAccessTokenUseCase.InputValues, PasswordAuthUseCase.OutputValues> {
    /**
     * Turns the raw string into RefreshTokenData and validates it; the resulting id is the only
     * key used to find the stored token.
     */
    private final TokenParser<RefreshTokenData> tokenParser;
    private final CredentialRepository credentialRepository;
    /**
     * Saves the refresh token twice in the flow: once to record expiry, once to record the
     * REFRESHED status.
     */
    private final RefreshTokenRepository refreshTokenRepository;
    private final AccessTokenRepository accessTokenRepository;
    /**
     * Returns an optional entity, so an unknown id becomes RefreshTokenNotExistException.
     */
    private final FindRefreshTokenByIdUseCase findRefreshTokenById;
    private final CreateTokenPairUseCase createTokenPair;
    private final FindAccessTokensByRefreshTokenUseCase findAccessTokensByRefreshToken;

    /**
     * Получение access-token по refresh-token.
     * <p>
     * Обновление access-токенов, созданных по данному refresh-токену, их инвалидация и создание нового access-токена по refresh-токену
     *
     * @param inputValues входящая модель со строкой refresh-токена
     * @return модель с новыми access и refresh токенами
     */
    @SneakyThrows
    @Override
    public PasswordAuthUseCase.OutputValues execute(InputValues inputValues) {
        //Если refresh-токен не указан, выкидываем ошибку
        if (!StringUtils.hasText(inputValues.getRefreshToken())) throw new RefreshTokenNotProvided();

        //Получает данные refresh-токена из строки
        RefreshTokenData refreshTokenData = tokenParser.parseWithValidating(inputValues.getRefreshToken());

        //Получает из базы по id refresh-токена его сущность и работаем с ней
        var refreshToken = findRefreshTokenById.execute(IdInputValues.of(refreshTokenData.getId()))
                .getEntity().orElseThrow(RefreshTokenNotExistException::new);

        //Выкидывает ошибки, связанные с текущим статусом refresh-токена.
        final RefreshTokenEntity.Status status = refreshToken.getStatus();
        // INACTIVE and REFRESHED tokens are both rejected, so a second exchange of an already used
        // token fails here.
        if(status.equals(RefreshTokenEntity.Status.INACTIVE)) throw new RefreshTokenInactivatedException();
        // A REFRESHED status is set further down on success, which is what makes this branch
        // reject repeats.
        if(status.equals(RefreshTokenEntity.Status.REFRESHED)) throw new RefreshTokenRefreshedException();

        //Если срок refresh-токена истек, выкидываем ошибку
        if(refreshToken.isExpired()) {
            // The expired state is persisted before throwing, so the stored status reflects expiry
            // even though the call fails.
            refreshToken.expire();
            refreshTokenRepository.save(refreshToken);
            throw new RefreshTokenExpiredException();
        }

        //Берет учетную запись, к которой привязан refresh-токен
        if (refreshToken.getCredential() == null) {
            // A token with no credential reference fails here, while a reference to a credential
            // missing from the repository fails with RefreshableCredentialNotFoundException below.
            throw new CredentialNotExistException();
        }
        CredentialEntity credentialEntity = credentialRepository.findById(refreshToken.getCredential().getId())
                .orElseThrow(RefreshableCredentialNotFoundException::new);
        // A blocked credential is rejected before any status change, so the refresh token keeps
        // its current status.
        if(credentialEntity.isBlocked()) {
            throw new CredentialBlockedException();
        }

        //Переводит текущий refresh-токен в статус REFRESHED
        refreshToken.setStatus(RefreshTokenEntity.Status.REFRESHED);
        // Saved before access tokens are touched and the new pair is created; if a later step
        // throws, the token stays REFRESHED.
        refreshTokenRepository.save(refreshToken);

        //Находит все access-токены, созданные по refresh-токену, и вызывает для них refresh()
        findAccessTokensByRefreshToken.execute(SingleInput.of(refreshToken.getId()))
                .getValue().forEach(a -> {
                    // Each access token linked to this refresh token id is refreshed and saved one
                    // at a time.
                    a.refresh();
                    accessTokenRepository.save(a);
                });

        //Сгенерирует пару access-refresh и возвращает результат запроса
        TokenPair tokenPair = createTokenPair.execute(CreateTokenPairUseCase.InputValues.of(
                refreshToken.getAuthSessionId(), credentialEntity)).getTokenPair();

        // Reuses the password-login output model, so callers get the same credential plus
        // token-pair shape.
        return PasswordAuthUseCase.OutputValues.of(credentialEntity, tokenPair);
    }

    /**
     * Immutable input holder built only through of(); the token may be null or blank, which
     * execute rejects first.
     */
    @EqualsAndHashCode
    @ToString
    @Getter
    public static final class InputValues implements UseCase.InputValues {
        private final String refreshToken;

        private InputValues(String refreshToken) {
            this.refreshToken = refreshToken;
        }

        public static InputValues of(String refreshToken) {
            return new InputValues(refreshToken);
        }
    }
}
