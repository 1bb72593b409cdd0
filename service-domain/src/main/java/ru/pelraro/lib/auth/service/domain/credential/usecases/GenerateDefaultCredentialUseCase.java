/*
 * Creates the built-in credential with username "admin" and a password supplied by the caller. It
 * first asks FindCredentialByUsernameUseCase whether "admin" already exists and throws
 * DefaultCredentialAlreadyExistException if it does. Next it reads the default role code from the
 * service preferences. Last it delegates creation to CreateCredentialUseCase. The existence check
 * comes first, so a repeated call fails before the preferences are read.
 */
package ru.pelraro.lib.auth.service.domain.credential.usecases;

import com.rcore.domain.commons.usecase.UseCase;
import com.rcore.domain.commons.usecase.model.SingleOutput;
import com.rcore.domain.commons.usecase.model.VoidInputValues;

import java.util.Collections;

import lombok.RequiredArgsConstructor;
import lombok.Value;
import ru.pelraro.lib.auth.service.domain.auth.exceptions.RoleCodeIsRequiredException;
import ru.pelraro.lib.auth.service.domain.confirmationCode.entity.ConfirmationCodeDestinationType;
import ru.pelraro.lib.auth.service.domain.credential.entity.CredentialEntity;
import ru.pelraro.lib.auth.service.domain.credential.entity.Email;
import ru.pelraro.lib.auth.service.domain.credential.entity.PhoneNumber;
import ru.pelraro.lib.auth.service.domain.credential.exceptions.DefaultCredentialAlreadyExistException;
import ru.pelraro.lib.auth.service.domain.preference.entity.ServicePreferenceEntity;
import ru.pelraro.lib.auth.service.domain.preference.usecase.GetServicePreferenceUseCase;

@RequiredArgsConstructor
public class GenerateDefaultCredentialUseCase
        extends UseCase<GenerateDefaultCredentialUseCase.InputValues, SingleOutput<CredentialEntity>> {

    /**
     * Works through other use cases instead of repositories, so lookup, preference reading and
     * creation follow their rules.
     */
    private final CreateCredentialUseCase createCredential;
    private final FindCredentialByUsernameUseCase findCredentialByUsername;
    private final GetServicePreferenceUseCase getSettings;

    @Override
    public SingleOutput<CredentialEntity> execute(InputValues inputValues) {
        // These identity values are fixed, so after a successful first run a second call finds
        // "admin" and throws.
        String username = "admin";
        String email = "admin@admin.com";
        String phoneNumber = "79990000000";

        // Only the username is compared. An existing credential named "admin" blocks creation
        // whatever its email or phone.
        if (findCredentialByUsername.execute(FindCredentialByUsernameUseCase.InputValues.of(username))
                .getValue()
                .isPresent()) {
            throw new DefaultCredentialAlreadyExistException();
        }

        ServicePreferenceEntity settings = getSettings.execute(new VoidInputValues()).getValue();
        // A missing default role code stops the process before any credential is created.
        if (settings.getDefaultRoleCode() == null) {
            throw new RoleCodeIsRequiredException();
        }

        // Builds the request with EMAIL as the confirmation code destination and exactly one role,
        // which uses the preference's code and has isBlocked false. Email receives the flag true,
        // and PhoneNumber receives "ru" and false.
        CredentialEntity credential = createCredential.execute(CreateCredentialUseCase.InputValues.builder()
                        .username(username)
                        .password(inputValues.getPassword())
                        .confirmationCodeDestinationType(ConfirmationCodeDestinationType.EMAIL)
                        .roles(Collections.singletonList(CreateCredentialUseCase.InputValues.Role.builder()
                                .code(settings.getDefaultRoleCode())
                                .isBlocked(false)
                                .build()))
                        .email(new Email(email, true))
                        .phoneNumber(new PhoneNumber(phoneNumber, "ru", false))
                        .build())
                .getEntity();

        // Returns the entity that CreateCredentialUseCase produced.
        return SingleOutput.of(credential);
    }

    @Value(staticConstructor = "of")
    public static class InputValues implements UseCase.InputValues {

        /**
         * The only input. It is handed unchanged to CreateCredentialUseCase.
         */
        String password;
    }
}
