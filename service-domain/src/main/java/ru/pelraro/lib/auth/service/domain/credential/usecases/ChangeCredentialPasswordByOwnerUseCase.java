/*
 * Lets the acting credential change its own password. It loads the credential by the actor's id
 * and checks the old password against the stored value. It then encrypts the new password, saves
 * the entity and returns the saved result.
 */
package ru.pelraro.lib.auth.service.domain.credential.usecases;

import com.rcore.commons.utils.PasswordCryptographer;
import com.rcore.domain.commons.usecase.UseCase;
import com.rcore.domain.commons.usecase.UseCaseActor;
import com.rcore.domain.commons.usecase.model.SingletonEntityOutputValues;
import com.rcore.domain.commons.validators.ValidationDomain;

import javax.validation.constraints.NotNull;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.RequiredArgsConstructor;

import ru.pelraro.lib.auth.service.domain.credential.entity.CredentialEntity;
import ru.pelraro.lib.auth.service.domain.credential.exceptions.CredentialNotFoundException;
import ru.pelraro.lib.auth.service.domain.credential.exceptions.InvalidOldCredentialPasswordException;
import ru.pelraro.lib.auth.service.domain.credential.port.CredentialRepository;

@RequiredArgsConstructor
public class ChangeCredentialPasswordByOwnerUseCase extends UseCase<ChangeCredentialPasswordByOwnerUseCase.InputValues, SingletonEntityOutputValues<CredentialEntity>> {

    private final CredentialRepository credentialRepository;
    private final PasswordCryptographer passwordCryptographer;

    @Override
    public SingletonEntityOutputValues<CredentialEntity> execute(ChangeCredentialPasswordByOwnerUseCase.InputValues request) {
        // The lookup uses the actor's id rather than any id in the input, so the password that
        // changes is always the actor's own.
        CredentialEntity credentialEntity = credentialRepository.findById(request.getActor().getId()).orElseThrow(CredentialNotFoundException::new);

        // The credential id is passed to both validate and encrypt, so a password encrypted for
        // one id is checked with that same id.
        if (!passwordCryptographer.validate(request.getOldPassword(), credentialEntity.getPassword(), credentialEntity.getId())) {
            throw new InvalidOldCredentialPasswordException();
        }

        // This runs only after the old password has validated. A wrong old password throws before
        // the entity is modified or saved.
        credentialEntity.setPassword(passwordCryptographer.encrypt(request.getNewPassword(), credentialEntity.getId()));

        // The output wraps what the repository's save returns, not the local entity.
        return SingletonEntityOutputValues.of(credentialRepository.save(credentialEntity));
    }

    @Data
    @Builder
    @NoArgsConstructor
    @AllArgsConstructor
    @ValidationDomain(domainName = "CREDENTIAL")
    public static class InputValues implements UseCase.InputValues {

        @NotNull
        private UseCaseActor actor;

        @NotNull
        private String oldPassword;

        @NotNull
        private String newPassword;
    }
}
