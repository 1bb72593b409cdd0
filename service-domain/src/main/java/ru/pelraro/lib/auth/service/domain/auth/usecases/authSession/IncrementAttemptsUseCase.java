/*
 * Declares a use case keyed by an auth session id string. It is built with the session repository
 * and produces void output values.
 */
package ru.pelraro.lib.auth.service.domain.auth.usecases.authSession;

import com.rcore.domain.commons.usecase.UseCase;
import com.rcore.domain.commons.usecase.model.VoidOutputValues;

import lombok.AllArgsConstructor;
import lombok.Value;
import ru.pelraro.lib.auth.service.domain.auth.port.AuthorizationSessionRepository;

@AllArgsConstructor
public class IncrementAttemptsUseCase extends UseCase<IncrementAttemptsUseCase.InputValues, VoidOutputValues> {
    private final AuthorizationSessionRepository authorizationSessionRepository;

    @Override
    public VoidOutputValues execute(InputValues inputValues) {
        return null;
    }

    @Value
    public static class InputValues implements UseCase.InputValues {
        String authSessionId;
    }
}
