/*
 * Find-by-id use case for confirmation codes keyed by String. All lookup logic lives in
 * AbstractFindByIdUseCase, and this class only binds it to ConfirmationCodeRepository.
 */
package ru.pelraro.lib.auth.service.domain.confirmationCode.usecases;

import com.rcore.domain.commons.usecase.AbstractFindByIdUseCase;

import ru.pelraro.lib.auth.service.domain.confirmationCode.entity.ConfirmationCodeEntity;
import ru.pelraro.lib.auth.service.domain.confirmationCode.port.ConfirmationCodeRepository;

public class FindConfirmationCodeByIdUseCase extends AbstractFindByIdUseCase<String, ConfirmationCodeEntity, ConfirmationCodeRepository> {
    public FindConfirmationCodeByIdUseCase(ConfirmationCodeRepository repository) {
        super(repository);
    }
}
