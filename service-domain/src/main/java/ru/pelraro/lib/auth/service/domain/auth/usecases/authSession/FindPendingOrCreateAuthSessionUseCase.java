/*
 * Returns a session for a login attempt. A pending, unexpired session with the same login details
 * and client info is reused; otherwise a new session is created. A pending session that is expired
 * is first marked expired through ExpireAuthSessionUseCase. The pending lookup itself throws when
 * the pending session has reached its limit. Only a new session is checked against
 * CheckAuthLimitsUseCase; on a DomainException the session gets an error status, the exception
 * text is added to it, it is saved and the exception is rethrown.
 */
package ru.pelraro.lib.auth.service.domain.auth.usecases.authSession;

import com.rcore.domain.commons.exception.DomainException;
import com.rcore.domain.commons.usecase.UseCase;
import com.rcore.domain.commons.usecase.model.SingleOutput;

import java.util.Optional;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import ru.pelraro.lib.auth.service.domain.auth.entity.AuthSessionEntity;
import ru.pelraro.lib.auth.service.domain.auth.port.AuthorizationSessionRepository;
import ru.pelraro.lib.auth.service.domain.auth.usecases.CheckAuthLimitsUseCase;

@AllArgsConstructor
@Slf4j
public class FindPendingOrCreateAuthSessionUseCase extends UseCase<CreateAuthSessionUseCase.InputValues, SingleOutput<AuthSessionEntity>> {

    private final AuthorizationSessionRepository repository;
    private final CheckAuthLimitsUseCase checkAuthorizationLimits;
    private final FindPendingAuthSessionByAuthDataUseCase findPendingAuthSessionByAuthData;
    private final ExpireAuthSessionUseCase expireAuthSession;
    private final CreateAuthSessionUseCase createAuthSession;

    @Override
    public SingleOutput<AuthSessionEntity> execute(CreateAuthSessionUseCase.InputValues inputValues) {
        final Optional<AuthSessionEntity> pendingSession = findPendingAuthSessionByAuthData
                .execute(FindPendingAuthSessionByAuthDataUseCase.InputValues
                        .builder()
                        .loginDetails(inputValues.getLoginDetails())
                        .clientInfo(inputValues.getClientInfo())
                        .build()
                )
                .getValue();
        if (pendingSession.isPresent()) {
            if (!pendingSession.get().isExpired()) {
                // The reused session's login-init attempt count is raised, but this method makes
                // no save call for it.
                pendingSession.get().addAuthSessionLoginInitAttempt();
                return SingleOutput.of(pendingSession.get());
            }
            else {
                expireAuthSession.execute(ExpireAuthSessionUseCase.InputValues.of(pendingSession.get()));
            }
        }
        // The session is created before the limit check, so a rejected attempt still gets a record
        // through errorProcessing's save.
        final AuthSessionEntity newSession = createAuthSession
                .execute(inputValues)
                .getValue();
        try {
            checkAuthorizationLimits.execute(CheckAuthLimitsUseCase.InputValues.of(
                            inputValues.getLoginDetails(),
                            inputValues.getType(),
                            inputValues.getLoginType(),
                            inputValues.getConfirmationCodeType(),
                            inputValues.getClientInfo()
                    )
            );
        } catch (DomainException e) {
            errorProcessing(newSession, e);
            // Rethrowing after recording keeps the failure visible to the caller. Only
            // DomainException is caught; other exceptions propagate without any change to the
            // session.
            throw e;
        }
        return SingleOutput.of(newSession);
    }

    private void errorProcessing(AuthSessionEntity session, DomainException e) {
        // SINGLE_FACTOR_TWO_STEPS_WITH_CONFIRMATION sessions get INIT_ERROR and every other type
        // gets ERROR. For example, such a session rejected by a limit ends in INIT_ERROR.
        session.setStatus(session.getType().equals(AuthSessionEntity.Type.SINGLE_FACTOR_TWO_STEPS_WITH_CONFIRMATION)
                ? AuthSessionEntity.Status.INIT_ERROR
                : AuthSessionEntity.Status.ERROR);
        session.addError(e.toString());
        repository.save(session);
    }
}
