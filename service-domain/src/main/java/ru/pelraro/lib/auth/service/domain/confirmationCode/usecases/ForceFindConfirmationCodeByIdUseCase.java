/*
 * Id lookup for confirmation codes built on AbstractForceFindByIdUseCase rather than the plain
 * find base class. The class adds no logic of its own and only supplies the repository.
 */
package ru.pelraro.lib.auth.service.domain.confirmationCode.usecases;

import ru.pelraro.abe.domain.usecase.AbstractForceFindByIdUseCase;
import ru.pelraro.lib.auth.service.domain.confirmationCode.entity.ConfirmationCodeEntity;
import ru.pelraro.lib.auth.service.domain.confirmationCode.port.ConfirmationCodeRepository;

public class ForceFindConfirmationCodeByIdUseCase extends AbstractForceFindByIdUseCase<String,
        ConfirmationCodeEntity, ConfirmationCodeRepository> {
    public ForceFindConfirmationCodeByIdUseCase(ConfirmationCodeRepository repository) {
        super(repository);
    }
}
