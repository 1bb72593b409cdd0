/*
 * Searches refresh tokens using RefreshTokenFilters, with query handling inherited from the
 * generic filtered-search base class. This class only binds the entity, filter and repository
 * types together.
 */
package ru.pelraro.lib.auth.service.domain.token.usecases;

import com.rcore.domain.commons.usecase.AbstractFindWithFiltersUseCase;

import ru.pelraro.lib.auth.service.domain.token.entity.RefreshTokenEntity;
import ru.pelraro.lib.auth.service.domain.token.port.RefreshTokenRepository;
import ru.pelraro.lib.auth.service.domain.token.port.filter.RefreshTokenFilters;

public class FindRefreshTokensUseCase extends AbstractFindWithFiltersUseCase<RefreshTokenEntity, RefreshTokenFilters, RefreshTokenRepository> {

    public FindRefreshTokensUseCase(RefreshTokenRepository repository) {
        super(repository);
    }
}
