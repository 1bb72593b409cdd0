/*
 * Looks up one access token by its string id, with all lookup behaviour supplied by the generic
 * find-by-id base class over the access-token repository.
 */
package ru.pelraro.lib.auth.service.domain.token.usecases;

import com.rcore.domain.commons.usecase.AbstractFindByIdUseCase;

import ru.pelraro.lib.auth.service.domain.token.entity.AccessTokenEntity;
import ru.pelraro.lib.auth.service.domain.token.port.AccessTokenRepository;

public class FindAccessTokenByIdUseCase extends AbstractFindByIdUseCase<String, AccessTokenEntity, AccessTokenRepository> {

    public FindAccessTokenByIdUseCase(AccessTokenRepository repository) {
        super(repository);
    }
}
