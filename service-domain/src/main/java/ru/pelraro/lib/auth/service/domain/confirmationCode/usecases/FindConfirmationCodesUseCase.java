/*
 * Filtered search over confirmation codes. AbstractFindWithFiltersUseCase does the work, and this
 * class only fixes the entity type, the ConfirmationCodeFilters criteria type and the repository
 * it queries.
 */
package ru.pelraro.lib.auth.service.domain.confirmationCode.usecases;

import com.rcore.domain.commons.usecase.AbstractFindWithFiltersUseCase;

import ru.pelraro.lib.auth.service.domain.confirmationCode.entity.ConfirmationCodeEntity;
import ru.pelraro.lib.auth.service.domain.confirmationCode.port.ConfirmationCodeRepository;
import ru.pelraro.lib.auth.service.domain.confirmationCode.port.filter.ConfirmationCodeFilters;

public class FindConfirmationCodesUseCase extends AbstractFindWithFiltersUseCase<ConfirmationCodeEntity, ConfirmationCodeFilters, ConfirmationCodeRepository> {
    public FindConfirmationCodesUseCase(ConfirmationCodeRepository repository) {
        super(repository);
    }
}
