/*
 * Searches access tokens using AccessTokenFilters, with query handling inherited from the generic
 * filtered-search base class. This class only binds the entity, filter and repository types
 * together.
 */
package ru.pelraro.lib.auth.service.domain.token.usecases;

import com.rcore.domain.commons.usecase.AbstractFindWithFiltersUseCase;

import ru.pelraro.lib.auth.service.domain.token.entity.AccessTokenEntity;
import ru.pelraro.lib.auth.service.domain.token.port.AccessTokenRepository;
import ru.pelraro.lib.auth.service.domain.token.port.filter.AccessTokenFilters;

public class FindAccessTokensUseCase extends AbstractFindWithFiltersUseCase<AccessTokenEntity, AccessTokenFilters, AccessTokenRepository> {

    public FindAccessTokensUseCase(AccessTokenRepository repository) {
        super(repository);
    }
}
