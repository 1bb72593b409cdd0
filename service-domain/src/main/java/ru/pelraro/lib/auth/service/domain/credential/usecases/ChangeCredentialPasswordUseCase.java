/*
 * Loads the credential by id, replaces its stored password with the new one encrypted, saves it
 * and returns the saved entity. The old password is never read. InputValues declares
 * bean-validation constraints under the CREDENTIAL validation domain.
 */
package ru.pelraro.lib.auth.service.domain.credential.usecases;

import com.rcore.commons.utils.PasswordCryptographer;
import com.rcore.domain.commons.usecase.UseCase;
import com.rcore.domain.commons.usecase.model.SingletonEntityOutputValues;
import com.rcore.domain.commons.validators.ValidationDomain;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.RequiredArgsConstructor;
import lombok.Value;
import ru.pelraro.lib.auth.service.domain.credential.entity.CredentialEntity;
import ru.pelraro.lib.auth.service.domain.credential.exceptions.CredentialNotFoundException;
import ru.pelraro.lib.auth.service.domain.credential.port.CredentialRepository;
import ru.pelraro.lib.auth.service.domain.credential.validation.payload.InvalidNewPasswordPayload;

/**
 * Administrative password change: sets a new password without asking for the old one.
 */
@RequiredArgsConstructor
public class ChangeCredentialPasswordUseCase extends UseCase<ChangeCredentialPasswordUseCase.InputValues, SingletonEntityOutputValues<CredentialEntity>> {
    private final CredentialRepository credentialRepository;
    private final PasswordCryptographer passwordCryptographer;

    @Override
    public SingletonEntityOutputValues<CredentialEntity> execute(InputValues inputValues) {
        // An unknown id throws CredentialNotFoundException, and nothing is encrypted or saved.
        CredentialEntity credential = credentialRepository.findById(inputValues.getId()).orElseThrow(CredentialNotFoundException::new);
        // Encrypted with the credential id, as every password check of this credential expects.
        credential.setPassword(passwordCryptographer.encrypt(inputValues.getNewPassword(), credential.getId()));
        // Wraps whatever the repository save returns, not the loaded instance.
        return SingletonEntityOutputValues.of(credentialRepository.save(credential));
    }

    /**
     * Built as InputValues.of(id, newPassword), in field order.
     */
    @Value(staticConstructor = "of")
    @ValidationDomain(domainName = "CREDENTIAL")
    public static class InputValues implements UseCase.InputValues {
        /**
         * Carries no payload, unlike newPassword, so a null id is not reported with a
         * credential-specific reason.
         */
        @NotNull
        String id;

        /**
         * NotBlank rejects null, empty and whitespace-only passwords and tags the violation with
         * InvalidNewPasswordPayload.
         */
        @NotBlank(payload = InvalidNewPasswordPayload.class)
        String newPassword;
    }
}
