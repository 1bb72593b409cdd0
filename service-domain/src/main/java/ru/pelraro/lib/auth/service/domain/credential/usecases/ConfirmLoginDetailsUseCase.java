/*
 * Marks one contact detail of a credential as confirmed, chosen by the confirmation code's
 * destination type. It then saves the credential and returns the same instance it was given.
 */
package ru.pelraro.lib.auth.service.domain.credential.usecases;

import com.rcore.domain.commons.usecase.UseCase;
import com.rcore.domain.commons.usecase.model.SingleOutput;

import lombok.RequiredArgsConstructor;
import lombok.Value;

import ru.pelraro.lib.auth.service.domain.confirmationCode.entity.ConfirmationCodeDestinationType;
import ru.pelraro.lib.auth.service.domain.credential.entity.CredentialEntity;
import ru.pelraro.lib.auth.service.domain.credential.port.CredentialRepository;

@RequiredArgsConstructor
public class ConfirmLoginDetailsUseCase extends UseCase<ConfirmLoginDetailsUseCase.InputValues, SingleOutput<CredentialEntity>> {
    private final CredentialRepository credentialRepository;

    @Override
    public SingleOutput<CredentialEntity> execute(InputValues request) {
        // The destination type must not be null, because equals is called on it. Every type other
        // than EMAIL takes the phone-number branch.
        if (request.confirmationCodeDestinationType.equals(ConfirmationCodeDestinationType.EMAIL)) {
            request.credential.getEmail().setConfirmed(true);
        } else {
            request.credential.getPhoneNumber().setConfirmed(true);
        }

        // The result of save is ignored; the output wraps the input credential, which was modified
        // in place.
        credentialRepository.save(request.getCredential());

        return SingleOutput.of(request.getCredential());
    }

    @Value
    @RequiredArgsConstructor(staticName = "of")
    public static class InputValues implements UseCase.InputValues {
        CredentialEntity credential;

        ConfirmationCodeDestinationType confirmationCodeDestinationType;
    }

}
