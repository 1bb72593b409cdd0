/*
 * Loads a credential by id, sets its password to null and saves it, returning the saved entity.
 */
package ru.pelraro.lib.auth.service.domain.credential.usecases;

import com.rcore.domain.commons.usecase.UseCase;
import com.rcore.domain.commons.usecase.model.IdInputValues;
import com.rcore.domain.commons.usecase.model.SingletonEntityOutputValues;

import lombok.RequiredArgsConstructor;
import ru.pelraro.lib.auth.service.domain.credential.entity.CredentialEntity;
import ru.pelraro.lib.auth.service.domain.credential.exceptions.CredentialNotFoundException;
import ru.pelraro.lib.auth.service.domain.credential.port.CredentialRepository;

/**
 * Removes the credential's password, so password sign-in fails until a new one is set.
 */
@RequiredArgsConstructor
public class ClearCredentialPasswordUseCase extends UseCase<IdInputValues<String>, SingletonEntityOutputValues<CredentialEntity>> {
    private final CredentialRepository credentialRepository;

    @Override
    public SingletonEntityOutputValues<CredentialEntity> execute(IdInputValues<String> inputValues) {
        // An unknown id throws CredentialNotFoundException before anything is changed.
        CredentialEntity credential = credentialRepository.findById(inputValues.getId()).orElseThrow(CredentialNotFoundException::new);
        // Null is the same value CreateCredentialUseCase stores when no password is given, so the
        // credential ends up like one created without a password.
        credential.setPassword(null);
        // Roles, email and every other field are saved unchanged.
        return SingletonEntityOutputValues.of(credentialRepository.save(credential));
    }
}
