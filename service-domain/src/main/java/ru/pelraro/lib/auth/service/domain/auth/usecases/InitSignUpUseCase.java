/*
 * Starts a two-step sign-up or sign-in that is confirmed by a code. It obtains a pending or new
 * confirmation session; if that session already awaits confirmation, it returns the existing code.
 * Otherwise it validates the phone number and resolves the credential, code type, target role and
 * expiry onto the session. It then runs the limit and permission checks and creates a confirmation
 * code, after which the session is marked as pending confirmation. The same session object is
 * changed in place and shared by every step. A DomainException from validation or processing is
 * recorded on the session as an error before it is rethrown.
 */
package ru.pelraro.lib.auth.service.domain.auth.usecases;

import com.rcore.commons.utils.EmailValidator;
import com.rcore.commons.utils.PhoneNumberValidator;
import com.rcore.domain.commons.exception.DomainException;
import com.rcore.domain.commons.usecase.UseCase;
import com.rcore.domain.commons.usecase.model.SingleInput;
import com.rcore.domain.commons.validators.ValidationDomain;

import java.util.Optional;
import java.util.function.Function;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.Value;
import lombok.experimental.SuperBuilder;
import ru.pelraro.lib.auth.service.domain.auth.entity.AuthSessionEntity;
import ru.pelraro.lib.auth.service.domain.auth.entity.LoginDetails;
import ru.pelraro.lib.auth.service.domain.auth.exceptions.CredentialBlockedException;
import ru.pelraro.lib.auth.service.domain.auth.exceptions.CredentialNotExistException;
import ru.pelraro.lib.auth.service.domain.auth.exceptions.CredentialPermissionsInsufficientException;
import ru.pelraro.lib.auth.service.domain.auth.exceptions.PhoneNumberIsIncorrectException;
import ru.pelraro.lib.auth.service.domain.auth.exceptions.RoleNotAllowToRegistrationException;
import ru.pelraro.lib.auth.service.domain.auth.usecases.authSession.CreateAuthSessionUseCase;
import ru.pelraro.lib.auth.service.domain.auth.usecases.authSession.FindPendingOrCreateAuthSessionUseCase;
import ru.pelraro.lib.auth.service.domain.auth.usecases.authSession.InitErrorAuthSessionUseCase;
import ru.pelraro.lib.auth.service.domain.auth.usecases.authSession.PendingConfirmationAuthSessionUseCase;
import ru.pelraro.lib.auth.service.domain.auth.usecases.inputValues.BasicAuthInputValues;
import ru.pelraro.lib.auth.service.domain.auth.validation.CheckRequiredApplicationName;
import ru.pelraro.lib.auth.service.domain.auth.validation.CheckRequiredApplicationPlatform;
import ru.pelraro.lib.auth.service.domain.auth.validation.CheckRequiredDeviceId;
import ru.pelraro.lib.auth.service.domain.auth.validation.CheckRequiredIp;
import ru.pelraro.lib.auth.service.domain.auth.validation.payload.ApplicationNameIsRequiredPayload;
import ru.pelraro.lib.auth.service.domain.auth.validation.payload.ApplicationPlatformIsRequiredPayload;
import ru.pelraro.lib.auth.service.domain.auth.validation.payload.DeviceIdIsRequiredPayload;
import ru.pelraro.lib.auth.service.domain.auth.validation.payload.IPIsRequiredPayload;
import ru.pelraro.lib.auth.service.domain.confirmationCode.entity.ConfirmationCodeEntity;
import ru.pelraro.lib.auth.service.domain.confirmationCode.exceptions.ConfirmationCodeNotFoundException;
import ru.pelraro.lib.auth.service.domain.confirmationCode.usecases.CreateConfirmationCodeUseCase;
import ru.pelraro.lib.auth.service.domain.confirmationCode.usecases.FindCodeBySessionUseCase;
import ru.pelraro.lib.auth.service.domain.credential.entity.CredentialEntity;
import ru.pelraro.lib.auth.service.domain.preference.service.DefaultConfirmationCodeTypeResolver;
import ru.pelraro.lib.auth.service.domain.preference.service.RoleResolver;
import ru.pelraro.lib.auth.service.domain.preference.usecase.GetTTLForAuthWithConfirmationUseCase;
import ru.pelraro.lib.auth.service.domain.role.entity.RoleEntity;

public class InitSignUpUseCase extends UseCase<InitSignUpUseCase.InputValues, InitSignUpUseCase.OutputValues> {

    /**
     * Gives an empty Optional when no credential matches the login details; process treats that as
     * a new user, who may proceed only if the session allows registration.
     */
    private final Function<LoginDetails, Optional<CredentialEntity>> findCredential;
    private final FindPendingOrCreateAuthSessionUseCase createAuthSession;
    private final InitErrorAuthSessionUseCase rejectAuthSession;
    private final PendingConfirmationAuthSessionUseCase pendingConfirmationAuthSession;
    private final RoleResolver roleResolver;
    private final DefaultConfirmationCodeTypeResolver defaultConfirmationCodeTypeResolver;
    private final GetTTLForAuthWithConfirmationUseCase getTTLForAuthWithConfirmation;
    private final CreateConfirmationCodeUseCase createConfirmationCode;
    private final CheckAuthLimitForLoginDetailsUseCase checkAuthorizationLimitForLoginDetailsAndCodeType;
    private final PhoneNumberValidator phoneNumberValidator;
    private final EmailValidator emailValidator;
    private final FindCodeBySessionUseCase findCodeBySession;

    @Override
    public OutputValues execute(InputValues input) {

        // Always asks for a two-step confirmation session; an existing pending session may come
        // back instead of a new one, which the next check detects.
        AuthSessionEntity session = createAuthSession.execute(CreateAuthSessionUseCase.InputValues.builder().clientInfo(input.getClientInfo())
                .loginType(input.getLoginType())
                .type(AuthSessionEntity.Type.SINGLE_FACTOR_TWO_STEPS_WITH_CONFIRMATION)
                .loginDetails(input.getLoginDetails())
                .clientInfo(input.getClientInfo())
                .isRegistrationAllowed(input.isRegistrationAllowed())
                .build()).getValue();

        // A repeat request for a session that already awaits confirmation gets its existing code
        // back, with no new validation, limit check or code. This path is outside the try, so a
        // missing code throws without marking the session as errored.
        if (session.isPendingConfirmation()) {
            Optional<ConfirmationCodeEntity> code = findCodeBySession.execute(SingleInput.of(session.getId())).getValue();
            return OutputValues.of(code.orElseThrow(ConfirmationCodeNotFoundException::new));
        }

        // Any DomainException thrown here first records the failure on the session and is then
        // rethrown. The session moves to pending confirmation only after a code was created. Other
        // exception types pass through without that record.
        try {
            validate(input);
            OutputValues result = process(session, input.getTargetRoleCode());
            pendingConfirmationAuthSession.execute(PendingConfirmationAuthSessionUseCase.InputValues.of(session, result.getConfirmationCode()));
            return result;
        } catch (DomainException e) {
            rejectAuthSession.execute(InitErrorAuthSessionUseCase.InputValues.of(session, e));
            throw e;
        }
    }

    /**
     * Only the phone number is checked, and only when one is present; login details without a
     * phone pass.
     */
    private void validate(InputValues input) {
        if (input.getLoginDetails().phoneNumberIsPresent() && !phoneNumberValidator.phoneIsValid(input.getLoginDetails().getPhoneNumber().getValue(), input.getLoginDetails().getPhoneNumber().getIsoTwoLetterCountryCode()))
            throw new PhoneNumberIsIncorrectException();
    }

    /**
     * The session is filled in place with the credential, code type, target role and expiry before
     * the permission checks, so a session rejected by a later exception already carries these
     * values. The checks run in order: limits, blocked credential, role membership, blocked role,
     * missing credential, role registration rule.
     */
    private OutputValues process(AuthSessionEntity session, String targetRoleCode) {
        Optional<CredentialEntity> credential = findCredential.apply(session.getLoginDetails());

        session.setCredential(credential.orElse(null));

        // Existing users keep their own confirmation code type; new users get whatever the default
        // resolver returns for null.
        ConfirmationCodeEntity.Type confirmationCodeType = credential.isPresent() ? credential.get().getConfirmationCodeType() : defaultConfirmationCodeTypeResolver.resolve(null);

        session.setConfirmationCodeType(confirmationCodeType);

        // This runs before any credential or role check, so an over-limit request fails with the
        // limit error even when the credential is also blocked.
        checkAuthorizationLimitForLoginDetailsAndCodeType.execute(
                CheckAuthLimitForLoginDetailsUseCase.InputValues.of(
                        session.getLoginDetails(),
                        confirmationCodeType,
                        session.getLoginType(),
                        session.getType()
                )
        );

        RoleEntity targetRole = roleResolver.resolve(targetRoleCode);

        session.setTargetRole(targetRole);

        // The expiry depends on the code type chosen above, so this step must follow
        // setConfirmationCodeType.
        session.setExpiredAt(getTTLForAuthWithConfirmation.execute(GetTTLForAuthWithConfirmationUseCase.InputValues.of(confirmationCodeType)).getValue());

        if (credential.isPresent() && credential.get().isBlocked()) {
            throw new CredentialBlockedException();
        }

        // An existing credential must already hold the target role, and that role must not be
        // blocked for it; without a credential, the request goes on only when the session allows
        // registration.
        if (credential.isPresent()) {
            if (!credential.get().roleIsExist(targetRole.getId())) {
                throw new RoleNotAllowToRegistrationException(targetRole.getCode());
            }

            if (credential.get().roleIsBlocked(targetRole.getId())) {
                throw new CredentialPermissionsInsufficientException();
            }
        } else if (!session.isRegistrationAllowed()) {
            throw new CredentialNotExistException();
        }

        // Roles that allow registration pass here. Otherwise && binds before ||, and a credential
        // without the role has already failed above, so the throw catches a new user. For example,
        // with no credential, registration allowed on the session and a target role closed to
        // registration, this throws.
        if (targetRole.isRegistrationAllowed()) {

        } else if (credential.isPresent() && !credential.get().roleIsExist(targetRole.getId()) || credential.isEmpty()) {
            throw new RoleNotAllowToRegistrationException(targetRole.getCode());
        }

        // The code is built from the session, which by now carries the credential, code type,
        // target role and expiry set above.
        ConfirmationCodeEntity confirmationCode = createConfirmationCode.execute(CreateConfirmationCodeUseCase.InputValues.of(session)).getValue();
        return OutputValues.of(confirmationCode);
    }


    public InitSignUpUseCase(
            Function<LoginDetails, Optional<CredentialEntity>> findCredential,
            FindPendingOrCreateAuthSessionUseCase createAuthSession,
            InitErrorAuthSessionUseCase rejectAuthSession,
            PendingConfirmationAuthSessionUseCase pendingConfirmationAuthSession,
            RoleResolver roleResolver,
            DefaultConfirmationCodeTypeResolver defaultConfirmationCodeTypeResolver,
            GetTTLForAuthWithConfirmationUseCase getTTLForAuthWithConfirmation,
            CreateConfirmationCodeUseCase createConfirmationCode,
            CheckAuthLimitForLoginDetailsUseCase checkAuthorizationLimitForLoginDetailsAndCodeType,
            PhoneNumberValidator phoneNumberValidator,
            EmailValidator emailValidator,
            FindCodeBySessionUseCase findCodeBySession) {
        this.findCredential = findCredential;
        this.createAuthSession = createAuthSession;
        this.rejectAuthSession = rejectAuthSession;
        this.pendingConfirmationAuthSession = pendingConfirmationAuthSession;
        this.roleResolver = roleResolver;
        this.defaultConfirmationCodeTypeResolver = defaultConfirmationCodeTypeResolver;
        this.getTTLForAuthWithConfirmation = getTTLForAuthWithConfirmation;
        this.createConfirmationCode = createConfirmationCode;
        this.checkAuthorizationLimitForLoginDetailsAndCodeType = checkAuthorizationLimitForLoginDetailsAndCodeType;
        this.phoneNumberValidator = phoneNumberValidator;
        this.emailValidator = emailValidator;
        this.findCodeBySession = findCodeBySession;
    }

    /**
     * Holds the code that was either newly created or found for an already pending session.
     */
    @Value
    @AllArgsConstructor(staticName = "of")
    public static class OutputValues implements UseCase.OutputValues {
        ConfirmationCodeEntity confirmationCode;
    }


    /**
     * The validation annotations require IP, device ID, application name and platform in the
     * input; registration stays false unless it is set.
     */
    @Data
    @NoArgsConstructor
    @ValidationDomain(domainName = "AUTH")
    @CheckRequiredIp(payload = IPIsRequiredPayload.class)
    @CheckRequiredDeviceId(payload = DeviceIdIsRequiredPayload.class)
    @CheckRequiredApplicationName(payload = ApplicationNameIsRequiredPayload.class)
    @CheckRequiredApplicationPlatform(payload = ApplicationPlatformIsRequiredPayload.class)
    @SuperBuilder
    public static class InputValues extends BasicAuthInputValues {
        boolean isRegistrationAllowed = false;

        String targetRoleCode;

        /**
         * Sets only the two fields declared here; inherited fields are left to the superclass
         * no-arg constructor, while the builder can set both.
         */
        public InputValues(boolean isRegistrationAllowed, String targetRoleCode) {
            super();
            this.isRegistrationAllowed = isRegistrationAllowed;
            this.targetRoleCode = targetRoleCode;
        }
    }
}
