/*
 * Completes an authorization session successfully. It counts one more attempt, applies the given
 * token pair through the entity's success method, saves the session and returns the saved result.
 */
package ru.pelraro.lib.auth.service.domain.auth.usecases.authSession;

import com.rcore.domain.commons.usecase.UseCase;
import com.rcore.domain.commons.usecase.model.SingleOutput;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Value;
import ru.pelraro.lib.auth.service.domain.auth.entity.AuthSessionEntity;
import ru.pelraro.lib.auth.service.domain.auth.port.AuthorizationSessionRepository;
import ru.pelraro.lib.auth.service.domain.token.entity.TokenPair;

@AllArgsConstructor
public class SuccessAuthSessionUseCase extends UseCase<SuccessAuthSessionUseCase.InputValues, SingleOutput<AuthSessionEntity>> {

	private final AuthorizationSessionRepository repository;

	@Override
	public SingleOutput<AuthSessionEntity> execute(SuccessAuthSessionUseCase.InputValues inputValues) {
		var session = inputValues.authSession;

		// This runs before success, so the attempt is recorded on the entity first; both calls
		// change the same instance, which is then saved.
		session.addAttempt();
		session.success(inputValues.tokenPair);

		// The output wraps the saved instance, not the input one.
		session = this.repository.save(session);

		return SingleOutput.of(session);
	}

	@Value
	@AllArgsConstructor(access = AccessLevel.PRIVATE)
	public static class InputValues implements UseCase.InputValues {

		private AuthSessionEntity authSession;
		private TokenPair tokenPair;

		public static SuccessAuthSessionUseCase.InputValues of(AuthSessionEntity authSession, TokenPair tokenPair) {
			return new SuccessAuthSessionUseCase.InputValues(authSession, tokenPair);
		}

	}

}
