/*
 * Looks up an auth session by its String id. All behaviour comes from the generic find-by-id base
 * class, which is given the session repository as its source.
 */
package ru.pelraro.lib.auth.service.domain.auth.usecases.authSession;

import com.rcore.domain.commons.usecase.AbstractFindByIdUseCase;

import ru.pelraro.lib.auth.service.domain.auth.entity.AuthSessionEntity;
import ru.pelraro.lib.auth.service.domain.auth.port.AuthorizationSessionRepository;

public class FindAuthSessionByIdUseCase extends AbstractFindByIdUseCase<String, AuthSessionEntity, AuthorizationSessionRepository> {
    public FindAuthSessionByIdUseCase(AuthorizationSessionRepository repository) {
        super(repository);
    }
}
