/*
 * Marks an authorization session as failed because the confirmation limit was reached. The given
 * session gets an error entry and the CONFIRM_ERROR status, is saved, and the saved copy is
 * returned.
 */
package ru.pelraro.lib.auth.service.domain.auth.usecases.authSession;

import com.rcore.domain.commons.usecase.UseCase;
import com.rcore.domain.commons.usecase.model.SingleOutput;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Value;
import ru.pelraro.lib.auth.service.domain.auth.entity.AuthSessionEntity;
import ru.pelraro.lib.auth.service.domain.auth.exceptions.ConfirmationLimitReachedException;
import ru.pelraro.lib.auth.service.domain.auth.port.AuthorizationSessionRepository;

@AllArgsConstructor
public class LimitReachedErrorUseCase extends UseCase<LimitReachedErrorUseCase.InputValues, SingleOutput<AuthSessionEntity>> {

	/**
	 * Port that persists the changed session; it is supplied through the generated constructor.
	 */
	private final AuthorizationSessionRepository repository;

	@Override
	public SingleOutput<AuthSessionEntity> execute(LimitReachedErrorUseCase.InputValues inputValues) {
		var session = inputValues.getAuthorizationSession();

		// Only the exception's text is stored, which Throwable.toString builds from its class name
		// plus any message; nothing is thrown here.
		session.addError(new ConfirmationLimitReachedException().toString());
		session.setStatus(AuthSessionEntity.Status.CONFIRM_ERROR);

		session = this.repository.save(session);

		return SingleOutput.of(session);
	}

	@Value
	@AllArgsConstructor(access = AccessLevel.PRIVATE)
	public static class InputValues implements UseCase.InputValues {

		private AuthSessionEntity authorizationSession;

		public static LimitReachedErrorUseCase.InputValues of(AuthSessionEntity authorizationSession) {
			return new LimitReachedErrorUseCase.InputValues(authorizationSession);
		}

	}

}
