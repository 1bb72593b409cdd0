/*
 * Moves an authorization session to the PENDING status and persists it, returning the instance the
 * repository gives back. Input is built only through the static factory, since the all-args
 * constructor is private.
 */
package ru.pelraro.lib.auth.service.domain.auth.usecases.authSession;

import com.rcore.domain.commons.usecase.UseCase;
import com.rcore.domain.commons.usecase.model.SingleOutput;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Value;
import ru.pelraro.lib.auth.service.domain.auth.entity.AuthSessionEntity;
import ru.pelraro.lib.auth.service.domain.auth.port.AuthorizationSessionRepository;
import ru.pelraro.lib.auth.service.domain.confirmationCode.entity.ConfirmationCodeEntity;

@AllArgsConstructor
public class PendingConfirmationAuthSessionUseCase extends UseCase<PendingConfirmationAuthSessionUseCase.InputValues, SingleOutput<AuthSessionEntity>> {

	private final AuthorizationSessionRepository repository;

	@Override
	public SingleOutput<AuthSessionEntity> execute(PendingConfirmationAuthSessionUseCase.InputValues inputValues) {
		// The caller's entity is changed in place, so the caller sees the new status even before
		// the save runs.
		var session = inputValues.authSession;
		session.setStatus(AuthSessionEntity.Status.PENDING);

		// Reassigned so the output carries the repository's result, which may be a different
		// object from the one passed in.
		session = this.repository.save(session);

		return SingleOutput.of(session);
	}

	@AllArgsConstructor(access = AccessLevel.PRIVATE)
	@Value
	public static class InputValues implements UseCase.InputValues {

		private AuthSessionEntity authSession;
		private ConfirmationCodeEntity confirmationCode;

		public static PendingConfirmationAuthSessionUseCase.InputValues of(AuthSessionEntity authSession, ConfirmationCodeEntity confirmationCode) {
			return new PendingConfirmationAuthSessionUseCase.InputValues(authSession, confirmationCode);
		}

	}

}
