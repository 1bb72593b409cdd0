/*
 * Signs in with login details and a password, and can register a new credential in the same step,
 * recording every attempt in an auth session. execute first finds a pending session or creates
 * one, then checks the phone number and runs process. It marks the session successful with the
 * issued token pair. Any DomainException marks the session as errored and is rethrown. process
 * resolves the target role, looks up the credential and applies the blocking and registration
 * rules. It creates the credential when needed, checks the password, attaches the role if it is
 * missing and issues the tokens.
 */
package ru.pelraro.lib.auth.service.domain.auth.usecases;

import com.rcore.commons.utils.PasswordCryptographer;
import com.rcore.commons.utils.PhoneNumberValidator;
import com.rcore.domain.commons.exception.DomainException;
import com.rcore.domain.commons.usecase.UseCase;

import java.util.Collections;
import java.util.Optional;
import java.util.function.Function;

import javax.validation.constraints.NotEmpty;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.RequiredArgsConstructor;
import lombok.Value;
import lombok.experimental.SuperBuilder;
import ru.pelraro.lib.auth.service.domain.auth.entity.AuthSessionEntity;
import ru.pelraro.lib.auth.service.domain.auth.entity.LoginDetails;
import ru.pelraro.lib.auth.service.domain.auth.exceptions.CredentialBlockedException;
import ru.pelraro.lib.auth.service.domain.auth.exceptions.CredentialNotExistException;
import ru.pelraro.lib.auth.service.domain.auth.exceptions.CredentialPermissionsInsufficientException;
import ru.pelraro.lib.auth.service.domain.auth.exceptions.PasswordIsIncorrectException;
import ru.pelraro.lib.auth.service.domain.auth.exceptions.PhoneNumberIsIncorrectException;
import ru.pelraro.lib.auth.service.domain.auth.exceptions.RoleNotAllowToRegistrationException;
import ru.pelraro.lib.auth.service.domain.auth.usecases.authSession.CreateAuthSessionUseCase;
import ru.pelraro.lib.auth.service.domain.auth.usecases.authSession.ErrorAuthSessionUseCase;
import ru.pelraro.lib.auth.service.domain.auth.usecases.authSession.FindPendingOrCreateAuthSessionUseCase;
import ru.pelraro.lib.auth.service.domain.auth.usecases.authSession.SuccessAuthSessionUseCase;
import ru.pelraro.lib.auth.service.domain.auth.usecases.inputValues.BasicAuthInputValues;
import ru.pelraro.lib.auth.service.domain.auth.validation.CheckRequiredApplicationName;
import ru.pelraro.lib.auth.service.domain.auth.validation.CheckRequiredApplicationPlatform;
import ru.pelraro.lib.auth.service.domain.auth.validation.CheckRequiredDeviceId;
import ru.pelraro.lib.auth.service.domain.auth.validation.CheckRequiredIp;
import ru.pelraro.lib.auth.service.domain.auth.validation.payload.ApplicationNameIsRequiredPayload;
import ru.pelraro.lib.auth.service.domain.auth.validation.payload.ApplicationPlatformIsRequiredPayload;
import ru.pelraro.lib.auth.service.domain.auth.validation.payload.DeviceIdIsRequiredPayload;
import ru.pelraro.lib.auth.service.domain.auth.validation.payload.IPIsRequiredPayload;
import ru.pelraro.lib.auth.service.domain.auth.validation.payload.PasswordIsRequiredPayload;
import ru.pelraro.lib.auth.service.domain.confirmationCode.entity.ConfirmationCodeDestinationType;
import ru.pelraro.lib.auth.service.domain.credential.entity.CredentialEntity;
import ru.pelraro.lib.auth.service.domain.credential.entity.Email;
import ru.pelraro.lib.auth.service.domain.credential.entity.PhoneNumber;
import ru.pelraro.lib.auth.service.domain.credential.usecases.AddRoleToCredentialUseCase;
import ru.pelraro.lib.auth.service.domain.credential.usecases.CreateCredentialUseCase;
import ru.pelraro.lib.auth.service.domain.preference.service.RoleResolver;
import ru.pelraro.lib.auth.service.domain.role.entity.RoleEntity;
import ru.pelraro.lib.auth.service.domain.token.entity.TokenPair;
import ru.pelraro.lib.auth.service.domain.token.usecases.CreateTokenPairUseCase;

@RequiredArgsConstructor
public class PasswordAuthUseCase extends UseCase<PasswordAuthUseCase.InputValues, PasswordAuthUseCase.OutputValues> {
    /**
     * Maps login details to a stored credential. An empty result means no account matches them.
     */
    private final Function<LoginDetails, Optional<CredentialEntity>> findCredential;

    private final FindPendingOrCreateAuthSessionUseCase createAuthSession;
    private final ErrorAuthSessionUseCase               rejectAuthSession;
    private final SuccessAuthSessionUseCase             successAuthSession;

    private final RoleResolver roleResolver;

    private final CreateTokenPairUseCase createTokenPair;

    private final PasswordCryptographer passwordCryptographer;
    private final PhoneNumberValidator  phoneNumberValidator;

    private final CreateCredentialUseCase   createCredential;
    private final AddRoleToCredentialUseCase addRoleToCredential;

    @Override
    public OutputValues execute(InputValues inputValues) {
        // The session is obtained before validation, so a failing phone check or a rejected login
        // is still recorded against it. Failures inside this call happen outside the try block and
        // are not recorded.
        AuthSessionEntity session = createAuthSession.execute(CreateAuthSessionUseCase.InputValues.builder()
                .clientInfo(inputValues.getClientInfo())
                .loginType(inputValues.getLoginType())
                .type(AuthSessionEntity.Type.SINGLE_FACTOR_ONE_STEP_WITH_PASSWORD)
                .loginDetails(inputValues.getLoginDetails())
                .isRegistrationAllowed(inputValues.isRegistrationAllowed)
                .build()
            ).getValue();

        try {
            validate(inputValues);

            OutputValues result = process(session, inputValues.targetRoleCode, inputValues.password);

            successAuthSession.execute(SuccessAuthSessionUseCase.InputValues.of(session, result.getTokenPair()));

            return result;
        } catch (DomainException e) {
            rejectAuthSession.execute(ErrorAuthSessionUseCase.InputValues.of(session, e));
            throw e;
        }
    }

    private OutputValues process(AuthSessionEntity session, String targetRoleName, String password) {
        // The role is stored on the session before any check, so later steps, such as creating the
        // token pair, can read it from the session.
        RoleEntity role = roleResolver.resolve(targetRoleName);

        session.setTargetRole(role);

        Optional<CredentialEntity> credential = findCredential.apply(session.getLoginDetails());
        // A blocked credential is rejected whether or not registration is allowed.
        if(credential.isPresent() && credential.get().isBlocked())
            throw new CredentialBlockedException();

        // Without registration, the credential must already exist and the role on it must not be
        // blocked. With registration, a role that forbids registration still passes if the
        // existing credential already holds it. For example, if the role forbids registration, a
        // credential holding the role passes, while a missing credential or one without the role
        // throws RoleNotAllowToRegistrationException.
        if (!session.isRegistrationAllowed()) {
            if (credential.isEmpty())
                throw new CredentialNotExistException();
            if (credential.get().roleIsBlocked(role.getId()))
                throw new CredentialPermissionsInsufficientException();
        } else if (!role.isRegistrationAllowed()
            && ((credential.isPresent() && !credential.get().roleIsExist(role.getId())) || credential.isEmpty())
        )
            throw new RoleNotAllowToRegistrationException(role.getCode());

        // The new credential gets the submitted password and the target role, unblocked.
        if (session.isRegistrationAllowed() && credential.isEmpty())
            credential = Optional.of(createCredential(session.getLoginDetails(), role, password, session.getLoginType()));

        // Every path that reaches this point has a credential: it was required when registration
        // is off and created when it was missing. That is why the get calls below cannot find an
        // empty Optional.
        session.setCredential(credential.orElse(null));

        Optional<CredentialEntity.Role> targetRole = credential.get().findRoleById(role.getId());

        // A credential that holds the role but has it blocked is refused here as well.
        if (targetRole.isPresent() && targetRole.get().isBlocked()) {
            throw new CredentialPermissionsInsufficientException();
        }

        // The credential id is passed along with the stored password, so the check depends on
        // which credential matched.
        if(!passwordCryptographer.validate(password, credential.get().getPassword(), credential.get().getId()))
            throw new PasswordIsIncorrectException();

        // The role is attached only after the password matches, so a wrong password never grants
        // an existing credential a new role.
        if (session.isRegistrationAllowed() && targetRole.isEmpty())
            addRoleToCredential.execute(AddRoleToCredentialUseCase.InputValues.of(credential.get(), Collections.singletonList(role)));

        // Tokens are built from the session, which by now carries both the target role and the
        // credential.
        TokenPair tokenPair = createTokenPair.execute(CreateTokenPairUseCase.InputValues.of(session)).getTokenPair();

        return OutputValues.of(credential.get(), tokenPair);
    }

    /**
     * Copies the login details into a new unblocked credential. An email or phone number that is
     * absent becomes a null field, and the confirmation-code destination type is derived from the
     * login type.
     */
    private CredentialEntity createCredential(LoginDetails loginDetails, RoleEntity role, String password, AuthSessionEntity.LoginType loginType) {
        return createCredential.execute(CreateCredentialUseCase.InputValues.builder()
                .email(Optional.ofNullable(loginDetails.getEmail()).map(e -> new Email(e, false)).orElse(null))
                .isBlocked(false)
                .phoneNumber(
                    Optional.ofNullable(loginDetails.getPhoneNumber())
                        .map(p -> new PhoneNumber(p.getValue(), p.getIsoTwoLetterCountryCode()))
                    .orElse(null)
                )
                .username(loginDetails.getUsername())
                .confirmationCodeDestinationType(ConfirmationCodeDestinationType.getTypeByLoginType(loginType))
                .roles(Collections.singletonList(
                    CreateCredentialUseCase.InputValues.Role.builder()
                        .isBlocked(false)
                        .roleId(role.getId())
                        .build()
                ))
                .password(password)
                .build()
        ).getEntity();
    }

    /**
     * Only the phone number is checked, together with its two-letter country code. Logins without
     * a phone number pass unchanged.
     */
    private void validate(InputValues inputValues) {
        if (inputValues.getLoginDetails().phoneNumberIsPresent()) {
            if (!phoneNumberValidator.phoneIsValid(
                    inputValues.getLoginDetails().getPhoneNumber().getValue(),
                    inputValues.getLoginDetails().getPhoneNumber().getIsoTwoLetterCountryCode()))
                throw new PhoneNumberIsIncorrectException();
        }
    }

    /**
     * Client info, login type and login details come from BasicAuthInputValues. The class-level
     * constraints require an IP, a device id, an application name and a platform, and each payload
     * class marks which one failed.
     */
    @SuperBuilder
    @CheckRequiredIp(payload = IPIsRequiredPayload.class)
    @CheckRequiredDeviceId(payload = DeviceIdIsRequiredPayload.class)
    @CheckRequiredApplicationName(payload = ApplicationNameIsRequiredPayload.class)
    @CheckRequiredApplicationPlatform(payload = ApplicationPlatformIsRequiredPayload.class)
    @NoArgsConstructor
    @AllArgsConstructor
    @Data @EqualsAndHashCode(callSuper = false)
    public static class InputValues extends BasicAuthInputValues {
        /**
         * Under bean validation, a blank or missing password is reported with
         * PasswordIsRequiredPayload.
         */
        @NotEmpty(payload = PasswordIsRequiredPayload.class)
        protected String password;

        /**
         * Passed to RoleResolver to pick the role to sign in as.
         */
        protected String targetRoleCode;
        /**
         * Copied into the session, and process reads the flag back from the session rather than
         * from here.
         */
        protected boolean isRegistrationAllowed;
    }

    /**
     * Returns the matched or newly created credential together with the issued token pair.
     */
    @Value(staticConstructor = "of")
    public static class OutputValues implements UseCase.OutputValues {
        CredentialEntity credential;
        TokenPair        tokenPair;
    }
}
