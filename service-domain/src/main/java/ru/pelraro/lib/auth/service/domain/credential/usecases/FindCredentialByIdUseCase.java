package ru.pelraro.lib.auth.service.domain.credential.usecases;

import com.rcore.domain.commons.usecase.AbstractFindByIdUseCase;

import ru.pelraro.lib.auth.service.domain.credential.entity.CredentialEntity;
import ru.pelraro.lib.auth.service.domain.credential.port.CredentialRepository;

/**
 * Looks up a credential by String id through the generic find-by-id flow.
 */
public class FindCredentialByIdUseCase extends AbstractFindByIdUseCase<String, CredentialEntity, CredentialRepository> {
    public FindCredentialByIdUseCase(CredentialRepository repository) {
        super(repository);
    }
}
