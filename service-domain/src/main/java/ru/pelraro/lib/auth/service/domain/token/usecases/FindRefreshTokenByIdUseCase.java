/*
 * Looks up one refresh token by its string id, with all lookup behaviour supplied by the generic
 * find-by-id base class over the refresh-token repository.
 */
package ru.pelraro.lib.auth.service.domain.token.usecases;

import com.rcore.domain.commons.usecase.AbstractFindByIdUseCase;

import ru.pelraro.lib.auth.service.domain.token.entity.RefreshTokenEntity;
import ru.pelraro.lib.auth.service.domain.token.port.RefreshTokenRepository;

public class FindRefreshTokenByIdUseCase extends AbstractFindByIdUseCase<String, RefreshTokenEntity, RefreshTokenRepository> {

    public FindRefreshTokenByIdUseCase(RefreshTokenRepository repository) {
        super(repository);
    }
}
