/*
 * Records a failed authentication step on a session: it adds an attempt, marks the session errored
 * with the given cause, saves it and returns the saved entity.
 */
package ru.pelraro.lib.auth.service.domain.auth.usecases.authSession;

import com.rcore.domain.commons.usecase.UseCase;
import com.rcore.domain.commons.usecase.model.SingleOutput;

import lombok.AllArgsConstructor;
import lombok.Value;
import ru.pelraro.lib.auth.service.domain.auth.entity.AuthSessionEntity;
import ru.pelraro.lib.auth.service.domain.auth.port.AuthorizationSessionRepository;

@AllArgsConstructor
public class ErrorAuthSessionUseCase extends UseCase<ErrorAuthSessionUseCase.InputValues, SingleOutput<AuthSessionEntity>> {
    private final AuthorizationSessionRepository repository;

    @Override
    public SingleOutput<AuthSessionEntity> execute(InputValues inputValues) {
        var session = inputValues.getAuthorizationSession();
        // The attempt is added before error() so that one save persists both changes.
        session.addAttempt();
        session.error(inputValues.getRejectionCause());
        // The entity returned by save replaces the local reference, so the output is what the
        // repository hands back.
        session = repository.save(session);
        return SingleOutput.of(session);
    }

    @Value(staticConstructor = "of")
    public static class InputValues implements UseCase.InputValues {
        AuthSessionEntity authorizationSession;

        Exception rejectionCause;
    }
}
