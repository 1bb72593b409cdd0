/*
 * Records a rejected confirmation on an authorization session: it counts one more attempt, stores
 * the text of the rejection cause as an error, then saves the session and returns the repository's
 * copy.
 */
package ru.pelraro.lib.auth.service.domain.auth.usecases.authSession;

import com.rcore.domain.commons.usecase.UseCase;
import com.rcore.domain.commons.usecase.model.SingleOutput;

import lombok.Value;
import ru.pelraro.lib.auth.service.domain.auth.entity.AuthSessionEntity;
import ru.pelraro.lib.auth.service.domain.auth.port.AuthorizationSessionRepository;

/**
 * При запросе подтверждения авторизационной сессии, если не прошли какие либо проверки, тогда засчитываем попытку
 * и пихаем в авторизационную сессию ошибку
 */
public class ConfirmErrorAuthSessionUseCase extends UseCase<ConfirmErrorAuthSessionUseCase.InputValues, SingleOutput<AuthSessionEntity>> {
    private final AuthorizationSessionRepository repository;

    @Override
    public SingleOutput<AuthSessionEntity> execute(InputValues inputValues) {
        var session = inputValues.getAuthorizationSession();

        // Each call adds exactly one attempt and one error entry, in that order, before anything
        // is persisted.
        session.addAttempt();
        // The text comes from Throwable.toString, which is the exception's class name followed by
        // its message. A null rejectionCause throws NullPointerException here, after the attempt
        // was added but before the save.
        session.addError(inputValues.getRejectionCause().toString());

        session = repository.save(session);

        return SingleOutput.of(session);
    }

    public ConfirmErrorAuthSessionUseCase(AuthorizationSessionRepository repository) {
        this.repository = repository;
    }

    @Value(staticConstructor = "of")
    public static class InputValues implements UseCase.InputValues {
        AuthSessionEntity authorizationSession;
        Exception rejectionCause;
    }
}
