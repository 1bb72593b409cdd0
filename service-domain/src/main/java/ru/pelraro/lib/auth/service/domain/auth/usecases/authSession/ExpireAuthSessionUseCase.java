/*
 * Marks a given session expired through the entity's own expire() method, then persists it and
 * returns it.
 */
package ru.pelraro.lib.auth.service.domain.auth.usecases.authSession;

import com.rcore.domain.commons.usecase.UseCase;
import com.rcore.domain.commons.usecase.model.SingleOutput;

import lombok.AllArgsConstructor;
import lombok.Value;
import ru.pelraro.lib.auth.service.domain.auth.entity.AuthSessionEntity;
import ru.pelraro.lib.auth.service.domain.auth.port.AuthorizationSessionRepository;

@AllArgsConstructor
public class ExpireAuthSessionUseCase extends UseCase<ExpireAuthSessionUseCase.InputValues, SingleOutput<AuthSessionEntity>> {
    private final AuthorizationSessionRepository authorizationSessionRepository;

    @Override
    public SingleOutput<AuthSessionEntity> execute(ExpireAuthSessionUseCase.InputValues inputValues) {
        inputValues.getAuthSession().expire();
        // The result of save is discarded, so the output wraps the same input instance that was
        // changed in place.
        authorizationSessionRepository.save(inputValues.getAuthSession());
        return SingleOutput.of(inputValues.getAuthSession());
    }

    @Value(staticConstructor = "of")
    public static class InputValues implements UseCase.InputValues {
        AuthSessionEntity authSession;
    }
}
