/*
 * Guards the repository email lookup: null or blank input returns an empty Optional without a
 * query, and any other string goes to CredentialRepository.findByEmail unchanged.
 * CreateCredentialUseCase uses it as its email uniqueness check.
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

/**
 * Looks up a credential by email; empty when there is no email or no match.
 */
@RequiredArgsConstructor
public class FindCredentialByEmailUseCase
        extends UseCase<FindCredentialByEmailUseCase.InputValues, SingleOutput<Optional<CredentialEntity>>> {

    private final CredentialRepository credentialRepository;

    @Override
    public SingleOutput<Optional<CredentialEntity>> execute(InputValues inputValues) {
        // This guard is why an Email with a blank value never counts as taken during credential
        // creation.
        if (!StringUtils.hasText(inputValues.getEmail())) {
            return SingleOutput.of(Optional.empty());
        }
        // The string is passed as given; nothing here lower-cases it, unlike the Email
        // constructor.
        return SingleOutput.of(credentialRepository.findByEmail(inputValues.getEmail()));
    }

    /**
     * Built as InputValues.of(email).
     */
    @Value(staticConstructor = "of")
    @ValidationDomain(domainName = "CREDENTIAL")
    public static class InputValues implements UseCase.InputValues {
        String email;
    }
}
