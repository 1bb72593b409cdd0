package ru.pelraro.lib.auth.service.domain.credential.usecases;

import com.rcore.domain.commons.usecase.AbstractDeleteUseCase;

import ru.pelraro.lib.auth.service.domain.credential.port.CredentialRepository;

/**
 * Deletes a credential by its String id through the base delete flow.
 */
public class DeleteCredentialUseCase extends AbstractDeleteUseCase<String, CredentialRepository> {
    public DeleteCredentialUseCase(CredentialRepository repository) {
        super(repository);
    }
}
