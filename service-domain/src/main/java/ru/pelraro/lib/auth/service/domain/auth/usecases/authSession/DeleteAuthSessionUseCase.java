/*
 * Deletes every authorization session matched by a criterion. The injected findSession function
 * turns the input into a list of sessions, and each one is removed from the repository by its id.
 * InputValues carries three optional criteria. Its named factories each set exactly one of them
 * and leave the others null; how they are matched is decided by the supplied function.
 */
package ru.pelraro.lib.auth.service.domain.auth.usecases.authSession;

import com.rcore.domain.commons.usecase.UseCase;
import com.rcore.domain.commons.usecase.model.VoidOutputValues;

import java.util.List;
import java.util.function.Function;

import lombok.Value;
import ru.pelraro.lib.auth.service.domain.auth.entity.AuthSessionEntity;
import ru.pelraro.lib.auth.service.domain.auth.entity.ClientInfo;
import ru.pelraro.lib.auth.service.domain.auth.entity.LoginDetails;
import ru.pelraro.lib.auth.service.domain.auth.port.AuthorizationSessionRepository;

public class DeleteAuthSessionUseCase extends UseCase<DeleteAuthSessionUseCase.InputValues, VoidOutputValues> {
    /**
     * Lookup is injected as a function, so the meaning of id, clientInfo and loginDetails is
     * defined by whoever constructs this use case.
     */
    private final Function<InputValues, List<AuthSessionEntity>> findSession;
    private final AuthorizationSessionRepository repository;

    @Override
    public VoidOutputValues execute(InputValues inputValues) {
        // An empty list deletes nothing and still returns normally. Deletions run one by one, so a
        // failure partway leaves the earlier sessions already deleted.
        findSession
                .apply(inputValues)
                .forEach(s -> repository.delete(s.getId()));

        return new VoidOutputValues();
    }

    public DeleteAuthSessionUseCase(Function<InputValues, List<AuthSessionEntity>> findSession,
                                    AuthorizationSessionRepository repository) {
        this.findSession = findSession;
        this.repository = repository;
    }

    @Value(staticConstructor = "of")
    public static class  InputValues implements UseCase.InputValues {
        String id;
        ClientInfo clientInfo;
        LoginDetails loginDetails;

        /**
         * For example, id("abc") yields InputValues with id "abc" and both clientInfo and
         * loginDetails null.
         */
        public static InputValues id(String id) {
            return InputValues.of(id, null, null);
        }

        public static InputValues clientInfo(ClientInfo clientInfo) {
            return InputValues.of(null, clientInfo, null);
        }

        public static InputValues loginDetails(LoginDetails loginDetails) {
            return InputValues.of(null, null, loginDetails);
        }
    }
}
