/*
 * Filtered search over password recoveries with plain SearchFilters. Only the repository is passed
 * up through the constructor; paging and querying all come from AbstractFindWithFiltersUseCase.
 */
package ru.pelraro.lib.auth.service.domain.passwordRecovery.usecases;

import com.rcore.domain.commons.port.dto.SearchFilters;
import com.rcore.domain.commons.usecase.AbstractFindWithFiltersUseCase;

import ru.pelraro.lib.auth.service.domain.passwordRecovery.entity.PasswordRecoveryEntity;
import ru.pelraro.lib.auth.service.domain.passwordRecovery.port.PasswordRecoveryRepository;

/**
 * Queries password recoveries by plain SearchFilters, using AbstractFindWithFiltersUseCase.
 */
public class FindPasswordRecoveries extends AbstractFindWithFiltersUseCase<PasswordRecoveryEntity, SearchFilters, PasswordRecoveryRepository> {

    public FindPasswordRecoveries(PasswordRecoveryRepository repository) {
        super(repository);
    }
}
