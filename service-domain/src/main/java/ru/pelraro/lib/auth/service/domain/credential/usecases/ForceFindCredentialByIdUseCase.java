/*
 * Finds a credential by its String id by passing CredentialRepository to
 * AbstractForceFindByIdUseCase. That base class performs the lookup, and this class only binds the
 * id, entity and repository types.
 */
package ru.pelraro.lib.auth.service.domain.credential.usecases;

import ru.pelraro.abe.domain.usecase.AbstractForceFindByIdUseCase;
import ru.pelraro.lib.auth.service.domain.credential.entity.CredentialEntity;
import ru.pelraro.lib.auth.service.domain.credential.port.CredentialRepository;

public class ForceFindCredentialByIdUseCase extends AbstractForceFindByIdUseCase<String, CredentialEntity, CredentialRepository> {
    public ForceFindCredentialByIdUseCase(CredentialRepository repository) {
        super(repository);
    }
}
