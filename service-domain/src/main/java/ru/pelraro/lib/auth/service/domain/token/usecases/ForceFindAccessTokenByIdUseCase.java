/*
 * Fetches one access token by string id through the generic force-find-by-id base class. This
 * class only binds that base to the access-token entity and repository types.
 */
package ru.pelraro.lib.auth.service.domain.token.usecases;

import ru.pelraro.abe.domain.usecase.AbstractForceFindByIdUseCase;
import ru.pelraro.lib.auth.service.domain.token.entity.AccessTokenEntity;
import ru.pelraro.lib.auth.service.domain.token.port.AccessTokenRepository;

public class ForceFindAccessTokenByIdUseCase extends AbstractForceFindByIdUseCase<String, AccessTokenEntity, AccessTokenRepository> {

    public ForceFindAccessTokenByIdUseCase(AccessTokenRepository repository) {
        super(repository);
    }

}
