/*
 * Fetches an auth session by String id. All lookup behaviour comes from
 * AbstractForceFindByIdUseCase, which works over the session repository.
 */
package ru.pelraro.lib.auth.service.domain.auth.usecases.authSession;

import ru.pelraro.abe.domain.usecase.AbstractForceFindByIdUseCase;
import ru.pelraro.lib.auth.service.domain.auth.entity.AuthSessionEntity;
import ru.pelraro.lib.auth.service.domain.auth.port.AuthorizationSessionRepository;

public class ForceFindAuthSessionByIdUseCase extends AbstractForceFindByIdUseCase<String, AuthSessionEntity, AuthorizationSessionRepository> {
    public ForceFindAuthSessionByIdUseCase(AuthorizationSessionRepository repository) {
        super(repository);
    }
}
