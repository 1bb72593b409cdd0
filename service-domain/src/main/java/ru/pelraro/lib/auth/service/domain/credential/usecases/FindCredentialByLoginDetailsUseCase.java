/*
 * Runs at most one repository query per call. The first login present in the LoginDetails decides
 * which find-by method is used, and the other logins are ignored even when that lookup finds
 * nothing.
 */
package ru.pelraro.lib.auth.service.domain.credential.usecases;

import com.rcore.commons.utils.StringUtils;
import com.rcore.domain.commons.usecase.UseCase;
import com.rcore.domain.commons.usecase.model.SingleOutput;

import java.util.Optional;

import lombok.RequiredArgsConstructor;
import lombok.Value;
import ru.pelraro.lib.auth.service.domain.auth.entity.LoginDetails;
import ru.pelraro.lib.auth.service.domain.credential.entity.CredentialEntity;
import ru.pelraro.lib.auth.service.domain.credential.port.CredentialRepository;

/**
 * Looks up a credential by whichever login is given: phone number first, then email, then
 * username. Empty when none is given or nothing matches.
 */
@RequiredArgsConstructor
public class FindCredentialByLoginDetailsUseCase
        extends UseCase<FindCredentialByLoginDetailsUseCase.InputValues, SingleOutput<Optional<CredentialEntity>>> {

    private final CredentialRepository credentialRepository;

    @Override
    public SingleOutput<Optional<CredentialEntity>> execute(InputValues inputValues) {
        LoginDetails loginDetails = inputValues.getLoginDetails();
        // Null details give an empty result rather than an exception.
        if (loginDetails == null) return SingleOutput.of(Optional.empty());
        // Example: with phone, email and username all set, only the phone is searched, and a miss
        // returns empty without trying the email.
        if (loginDetails.phoneNumberIsPresent())
            return SingleOutput.of(credentialRepository.findByPhone(loginDetails.getPhoneNumber().getValue()));
        // The email is passed as given, with no lower-casing here.
        if (StringUtils.hasText(loginDetails.getEmail()))
            return SingleOutput.of(credentialRepository.findByEmail(loginDetails.getEmail()));
        if (StringUtils.hasText(loginDetails.getUsername()))
            return SingleOutput.of(credentialRepository.findByUsername(loginDetails.getUsername()));
        // Reached when no login is present.
        return SingleOutput.of(Optional.empty());
    }

    @Value(staticConstructor = "of")
    public static class InputValues implements UseCase.InputValues {
        LoginDetails loginDetails;
    }
}
