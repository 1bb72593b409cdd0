/*
 * Flips the blocked flag of one credential found by id, stores the change through the credential
 * repository and returns the updated entity in a single output.
 */
package ru.pelraro.lib.auth.service.domain.credential.usecases;

import com.rcore.domain.commons.usecase.UseCase;
import com.rcore.domain.commons.usecase.model.IdInputValues;
import com.rcore.domain.commons.usecase.model.SingleOutput;

import lombok.RequiredArgsConstructor;

import ru.pelraro.lib.auth.service.domain.credential.entity.CredentialEntity;
import ru.pelraro.lib.auth.service.domain.credential.exceptions.CredentialNotFoundException;
import ru.pelraro.lib.auth.service.domain.credential.port.CredentialRepository;

@RequiredArgsConstructor
public class ChangeBlockStatusCredentialUseCase extends UseCase<IdInputValues<String>, SingleOutput<CredentialEntity>> {

    private final CredentialRepository repository;

    /**
     * Toggles rather than sets, so a repeated call restores the original state. An unknown id
     * throws CredentialNotFoundException.
     */
    @Override
    public SingleOutput<CredentialEntity> execute(IdInputValues<String> inputValues) {
        // The lookup has to succeed before anything changes, so nothing is saved for a missing id.
        CredentialEntity credential = repository.findById(inputValues.getId()).orElseThrow(CredentialNotFoundException::new);

        credential.setBlocked(!credential.isBlocked());
        // The result of save is ignored, so the caller gets back the same instance that was passed
        // to save.
        repository.save(credential);

        return SingleOutput.of(credential);
    }
}
