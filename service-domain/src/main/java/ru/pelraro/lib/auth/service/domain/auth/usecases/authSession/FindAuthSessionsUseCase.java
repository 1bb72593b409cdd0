/*
 * Queries auth sessions that match AuthorizationSessionFilters. The lookup logic comes from the
 * generic filtered-find base class, and the session repository is passed to it as the data source.
 */
package ru.pelraro.lib.auth.service.domain.auth.usecases.authSession;

import com.rcore.domain.commons.usecase.AbstractFindWithFiltersUseCase;

import ru.pelraro.lib.auth.service.domain.auth.entity.AuthSessionEntity;
import ru.pelraro.lib.auth.service.domain.auth.port.AuthorizationSessionRepository;
import ru.pelraro.lib.auth.service.domain.auth.port.filter.AuthorizationSessionFilters;

public class FindAuthSessionsUseCase extends AbstractFindWithFiltersUseCase<AuthSessionEntity, AuthorizationSessionFilters, AuthorizationSessionRepository> {
    public FindAuthSessionsUseCase(AuthorizationSessionRepository repository) {
        super(repository);
    }
}
