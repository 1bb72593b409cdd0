/*
 * Marks a session as failed during initialization with the given cause, saves it and returns the
 * entity the repository hands back.
 */
package ru.pelraro.lib.auth.service.domain.auth.usecases.authSession;

import com.rcore.domain.commons.usecase.UseCase;
import com.rcore.domain.commons.usecase.model.SingleOutput;

import lombok.AllArgsConstructor;
import lombok.Value;
import ru.pelraro.lib.auth.service.domain.auth.entity.AuthSessionEntity;
import ru.pelraro.lib.auth.service.domain.auth.port.AuthorizationSessionRepository;

@AllArgsConstructor
public class InitErrorAuthSessionUseCase extends UseCase<InitErrorAuthSessionUseCase.InputValues, SingleOutput<AuthSessionEntity>> {
    private final AuthorizationSessionRepository repository;

    @Override
    public SingleOutput<AuthSessionEntity> execute(InputValues inputValues) {
        var session = inputValues.getAuthorizationSession();
        // Unlike ErrorAuthSessionUseCase, this path does not call addAttempt itself; the only
        // state change made here is initError.
        session.initError(inputValues.getRejectionCause());
        // The saved entity returned by the repository replaces the input reference, and that
        // entity is the one placed in the output.
        session = repository.save(session);
        return SingleOutput.of(session);
    }

    @Value(staticConstructor = "of")
    public static class InputValues implements UseCase.InputValues {
        AuthSessionEntity authorizationSession;

        Exception rejectionCause;
    }
}
