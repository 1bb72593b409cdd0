/*
 * Finds the pending session for a pair of login details and client info, and guards it against
 * overuse. If the found session has reached its limit, it is passed to LimitReachedErrorUseCase
 * and a ConfirmationLimitReachedException is thrown instead of a result. When no session exists,
 * the result is an empty Optional, not an error.
 */
package ru.pelraro.lib.auth.service.domain.auth.usecases.authSession;

import com.rcore.domain.commons.usecase.UseCase;
import com.rcore.domain.commons.usecase.model.SingleOutput;

import java.util.Optional;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Value;
import ru.pelraro.lib.auth.service.domain.auth.entity.AuthSessionEntity;
import ru.pelraro.lib.auth.service.domain.auth.entity.ClientInfo;
import ru.pelraro.lib.auth.service.domain.auth.entity.LoginDetails;
import ru.pelraro.lib.auth.service.domain.auth.exceptions.ConfirmationLimitReachedException;
import ru.pelraro.lib.auth.service.domain.auth.port.AuthorizationSessionRepository;

@AllArgsConstructor
public class FindPendingAuthSessionByAuthDataUseCase extends UseCase<FindPendingAuthSessionByAuthDataUseCase.InputValues, SingleOutput<Optional<AuthSessionEntity>>> {

    private final AuthorizationSessionRepository repository;
    private final LimitReachedErrorUseCase limitReachedError;

    @Override
    public SingleOutput<Optional<AuthSessionEntity>> execute(InputValues inputValues) {
        Optional<AuthSessionEntity> session = repository.findPendingByAuthData(inputValues.loginDetails, inputValues.clientInfo);
        // limitReached() is called only when a session is present, so an empty lookup never takes
        // the limit path.
        if (session.isPresent() && session.get().limitReached()) {
            // The limit-reached use case runs on the session before the throw, so it is invoked
            // even though the caller receives only the exception.
            limitReachedError.execute(LimitReachedErrorUseCase.InputValues.of(session.get()));
            throw new ConfirmationLimitReachedException();
        }
        return SingleOutput.of(session);
    }

    @Value
    @Builder
    public static class InputValues implements UseCase.InputValues {
        LoginDetails loginDetails;
        ClientInfo clientInfo;
    }
}
