/*
 * Single password recovery lookup by String id. The constructor only hands the repository to
 * AbstractFindByIdUseCase, which holds the whole lookup behaviour.
 */
package ru.pelraro.lib.auth.service.domain.passwordRecovery.usecases;

import com.rcore.domain.commons.usecase.AbstractFindByIdUseCase;

import ru.pelraro.lib.auth.service.domain.passwordRecovery.entity.PasswordRecoveryEntity;
import ru.pelraro.lib.auth.service.domain.passwordRecovery.port.PasswordRecoveryRepository;

/**
 * Looks up one password recovery by its string id, using AbstractFindByIdUseCase.
 */
public class FindPasswordRecoveryByIdUseCase extends AbstractFindByIdUseCase<String, PasswordRecoveryEntity, PasswordRecoveryRepository> {

    public FindPasswordRecoveryByIdUseCase(PasswordRecoveryRepository repository) {
        super(repository);
    }
}
