/*
 * Looks up a credential by phone number through CredentialRepository.findByPhone. A null phone
 * number, or one that StringUtils.hasText rejects, returns an empty Optional and the repository is
 * never queried.
 */
package ru.pelraro.lib.auth.service.domain.credential.usecases;

import com.rcore.commons.utils.StringUtils;
import com.rcore.domain.commons.usecase.UseCase;
import com.rcore.domain.commons.usecase.model.SingleOutput;
import com.rcore.domain.commons.validators.ValidationDomain;

import java.util.Optional;

import lombok.RequiredArgsConstructor;
import lombok.Value;
import ru.pelraro.lib.auth.service.domain.credential.entity.CredentialEntity;
import ru.pelraro.lib.auth.service.domain.credential.port.CredentialRepository;

@RequiredArgsConstructor
public class FindCredentialByPhoneNumberUseCase
        extends UseCase<FindCredentialByPhoneNumberUseCase.InputValues, SingleOutput<Optional<CredentialEntity>>> {

    private final CredentialRepository credentialRepository;

    @Override
    public SingleOutput<Optional<CredentialEntity>> execute(InputValues inputValues) {
        // The null case is checked on its own so that a missing phone number never reaches the
        // repository.
        if (inputValues.getPhoneNumber() == null) {
            return SingleOutput.of(Optional.empty());
        }

        if (!StringUtils.hasText(inputValues.getPhoneNumber())) {
            return SingleOutput.of(Optional.empty());
        }

        // The repository's Optional is wrapped unchanged, so no match gives an empty result rather
        // than an exception.
        return SingleOutput.of(credentialRepository.findByPhone(inputValues.getPhoneNumber()));
    }

    @Value(staticConstructor = "of")
    @ValidationDomain(domainName = "CREDENTIAL")
    public static class InputValues implements UseCase.InputValues {

        /**
         * Passed to the repository exactly as given: nothing here trims or normalises it.
         */
        String phoneNumber;
    }
}
