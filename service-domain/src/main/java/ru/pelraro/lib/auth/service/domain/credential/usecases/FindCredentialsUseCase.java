/*
 * Exposes filtered credential search by giving CredentialRepository to
 * AbstractFindWithFiltersUseCase. The base class does the search, and this class only fixes the
 * entity, filter and repository types.
 */
package ru.pelraro.lib.auth.service.domain.credential.usecases;

import com.rcore.domain.commons.usecase.AbstractFindWithFiltersUseCase;

import ru.pelraro.lib.auth.service.domain.credential.entity.CredentialEntity;
import ru.pelraro.lib.auth.service.domain.credential.port.CredentialRepository;
import ru.pelraro.lib.auth.service.domain.credential.port.filters.CredentialFilters;

public class FindCredentialsUseCase extends AbstractFindWithFiltersUseCase<CredentialEntity, CredentialFilters, CredentialRepository> {
    public FindCredentialsUseCase(CredentialRepository repository) {
        super(repository);
    }
}
