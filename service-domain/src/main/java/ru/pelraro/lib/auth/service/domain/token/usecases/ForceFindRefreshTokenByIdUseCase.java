/*
 * Fetches one refresh token by string id through the generic force-find-by-id base class. This
 * class only binds that base to the refresh-token entity and repository types.
 */
package ru.pelraro.lib.auth.service.domain.token.usecases;

import ru.pelraro.abe.domain.usecase.AbstractForceFindByIdUseCase;
import ru.pelraro.lib.auth.service.domain.token.entity.RefreshTokenEntity;
import ru.pelraro.lib.auth.service.domain.token.port.RefreshTokenRepository;

public class ForceFindRefreshTokenByIdUseCase extends AbstractForceFindByIdUseCase<String, RefreshTokenEntity, RefreshTokenRepository> {

    public ForceFindRefreshTokenByIdUseCase(RefreshTokenRepository repository) {
        super(repository);
    }

}
