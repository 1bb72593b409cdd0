/*
 * Marks an already-loaded authorization session as successful with the supplied token pair, saves
 * it and returns the saved instance. No checks run here; both values arrive together in
 * InputValues.
 */
package ru.pelraro.lib.auth.service.domain.auth.usecases.authSession;

import com.rcore.domain.commons.usecase.UseCase;
import com.rcore.domain.commons.usecase.model.SingleOutput;

import lombok.Value;
import ru.pelraro.lib.auth.service.domain.auth.entity.AuthSessionEntity;
import ru.pelraro.lib.auth.service.domain.auth.port.AuthorizationSessionRepository;
import ru.pelraro.lib.auth.service.domain.token.entity.TokenPair;

/**
 * При запросе подтверждения авторизационной сессии, если все проверки пройдены, отмечаем сессию как успешную
 * с переданной парой токенов и сохраняем её
 */
public class ConfirmAuthSessionUseCase extends UseCase<ConfirmAuthSessionUseCase.InputValues, SingleOutput<AuthSessionEntity>> {
    private final AuthorizationSessionRepository repository;

    @Override
    public SingleOutput<AuthSessionEntity> execute(InputValues inputValues) {
        var session = inputValues.getAuthorizationSession();

        // The session is changed in place before saving, so the caller's object already holds the
        // success state even if the save below throws.
        session.success(inputValues.getTokenPair());

        // The object returned by save is kept instead of the input, so any fields the repository
        // fills in reach the caller.
        session = repository.save(session);

        return SingleOutput.of(session);
    }

    public ConfirmAuthSessionUseCase(AuthorizationSessionRepository repository) {
        this.repository = repository;
    }

    @Value(staticConstructor = "of")
    public static class InputValues implements UseCase.InputValues {
        AuthSessionEntity authorizationSession;
        TokenPair tokenPair;
    }
}
