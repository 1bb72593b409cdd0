/*
 * Completes authorization by confirmation code and, when the session allows it, registers the
 * credential. execute finds the pending auth session for the client info and login details,
 * validates phone and email format, runs process, and then marks the session confirmed with the
 * new tokens. process checks session expiry and then looks up the session's code. It compares that
 * code with the input, checks whether the code has expired, creates or completes the credential
 * when allowed, and checks the credential and target role. Finally it confirms the code and
 * creates a token pair. A DomainException inside the try block marks the session expired or
 * errored and is rethrown.
 */
package ru.pelraro.lib.auth.service.domain.auth.usecases;

import com.rcore.commons.utils.EmailValidator;
import com.rcore.commons.utils.PhoneNumberValidator;
import com.rcore.domain.commons.exception.DomainException;
import com.rcore.domain.commons.usecase.UseCase;
import com.rcore.domain.commons.usecase.model.SingleInput;
import com.rcore.domain.commons.validators.ValidationDomain;

import java.util.Collections;
import java.util.Objects;
import java.util.Optional;

import javax.validation.constraints.NotEmpty;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.RequiredArgsConstructor;
import lombok.Setter;
import lombok.SneakyThrows;
import lombok.ToString;
import lombok.experimental.SuperBuilder;

import ru.pelraro.lib.auth.service.domain.auth.entity.AuthSessionEntity;
import ru.pelraro.lib.auth.service.domain.auth.exceptions.AuthSessionIsExpiredException;
import ru.pelraro.lib.auth.service.domain.auth.exceptions.ConfirmationCodeIsIncorrectException;
import ru.pelraro.lib.auth.service.domain.auth.exceptions.CredentialBlockedException;
import ru.pelraro.lib.auth.service.domain.auth.exceptions.CredentialPermissionsInsufficientException;
import ru.pelraro.lib.auth.service.domain.auth.exceptions.PendingAuthorizationNotFoundException;
import ru.pelraro.lib.auth.service.domain.auth.exceptions.PhoneNumberIsIncorrectException;
import ru.pelraro.lib.auth.service.domain.auth.exceptions.RoleNotAllowToRegistrationException;
import ru.pelraro.lib.auth.service.domain.auth.usecases.authSession.ConfirmAuthSessionUseCase;
import ru.pelraro.lib.auth.service.domain.auth.usecases.authSession.ConfirmErrorAuthSessionUseCase;
import ru.pelraro.lib.auth.service.domain.auth.usecases.authSession.ExpireAuthSessionUseCase;
import ru.pelraro.lib.auth.service.domain.auth.usecases.authSession.FindPendingAuthSessionByAuthDataUseCase;
import ru.pelraro.lib.auth.service.domain.auth.usecases.inputValues.BasicAuthInputValues;
import ru.pelraro.lib.auth.service.domain.auth.validation.CheckRequiredDeviceId;
import ru.pelraro.lib.auth.service.domain.auth.validation.payload.DeviceIdIsRequiredPayload;
import ru.pelraro.lib.auth.service.domain.confirmationCode.entity.ConfirmationCodeEntity;
import ru.pelraro.lib.auth.service.domain.confirmationCode.exceptions.ConfirmationCodeIsExpiredException;
import ru.pelraro.lib.auth.service.domain.confirmationCode.usecases.ConfirmConfirmationCodeUseCase;
import ru.pelraro.lib.auth.service.domain.confirmationCode.usecases.ExpireConfirmationCodeUseCase;
import ru.pelraro.lib.auth.service.domain.confirmationCode.usecases.FindCodeBySessionUseCase;
import ru.pelraro.lib.auth.service.domain.credential.entity.CredentialEntity;
import ru.pelraro.lib.auth.service.domain.credential.entity.Email;
import ru.pelraro.lib.auth.service.domain.credential.entity.PhoneNumber;
import ru.pelraro.lib.auth.service.domain.credential.exceptions.InvalidEmailFormatException;
import ru.pelraro.lib.auth.service.domain.credential.usecases.AddRoleToCredentialUseCase;
import ru.pelraro.lib.auth.service.domain.credential.usecases.ConfirmLoginDetailsUseCase;
import ru.pelraro.lib.auth.service.domain.credential.usecases.CreateCredentialUseCase;
import ru.pelraro.lib.auth.service.domain.token.entity.TokenPair;
import ru.pelraro.lib.auth.service.domain.token.usecases.CreateTokenPairUseCase;

@SuppressWarnings("ClassCanBeRecord")
@RequiredArgsConstructor
public class SignUpConfirmationUseCase extends UseCase<SignUpConfirmationUseCase.InputValues, PasswordAuthUseCase.OutputValues> {
    private final FindPendingAuthSessionByAuthDataUseCase findPendingAuthSessionByAuthData;
    /**
     * Records a failed attempt on the session together with the exception that caused it.
     */
    private final ConfirmErrorAuthSessionUseCase rejectAuthSession;
    private final ConfirmAuthSessionUseCase confirmAuthSession;
    /**
     * Used only when the failure is AuthSessionIsExpiredException.
     */
    private final ExpireAuthSessionUseCase expireAuthSession;

    private final ExpireConfirmationCodeUseCase expireConfirmationCode;
    private final ConfirmConfirmationCodeUseCase confirmConfirmationCode;

    private final CreateTokenPairUseCase createTokenPair;

    private final CreateCredentialUseCase createCredential;
    private final AddRoleToCredentialUseCase addRoleToCredential;
    /**
     * This validator and emailValidator are used only in validate, before any code is checked.
     */
    private final PhoneNumberValidator phoneNumberValidator;
    private final EmailValidator emailValidator;
    private final ConfirmLoginDetailsUseCase confirmLoginDetails;
    /**
     * Finds the code tied to the session id; a missing code is reported the same way as a wrong
     * one.
     */
    private final FindCodeBySessionUseCase findCodeBySession;

    @Override
    public PasswordAuthUseCase.OutputValues execute(InputValues inputValues) {
        // The lookup runs outside the try block, so when no pending session matches,
        // PendingAuthorizationNotFoundException is thrown and no session status is changed.
        AuthSessionEntity session = findPendingAuthSessionByAuthData.execute(FindPendingAuthSessionByAuthDataUseCase.InputValues.builder()
                        .clientInfo(inputValues.getClientInfo())
                        .loginDetails(inputValues.getLoginDetails())
                        .build())
                .getValue().orElseThrow(PendingAuthorizationNotFoundException::new);

        try {
            // Format checks run inside the try block, so an invalid phone or email also marks the
            // session as errored.
            validate(inputValues);
            PasswordAuthUseCase.OutputValues result = process(session, inputValues.confirmationCode);
            // The session is confirmed only after process returned, and it is given the token pair
            // just created.
            confirmAuthSession.execute(ConfirmAuthSessionUseCase.InputValues.of(session, result.getTokenPair()));
            return result;
        } catch (DomainException e) {
            // Session expiry gets its own status; every other DomainException is recorded as a
            // confirmation error.
            if(e instanceof AuthSessionIsExpiredException) {
                expireAuthSession.execute(ExpireAuthSessionUseCase.InputValues.of(session));
            } else {
                rejectAuthSession.execute(ConfirmErrorAuthSessionUseCase.InputValues.of(session, e));
            }
            // The original exception is rethrown after the session status is updated, so callers
            // still see the specific cause.
            throw e;
        }
    }

    private void validate(InputValues inputValues) {
        // The phone is checked only when both the object and its value are present; for example, a
        // phone object with a null value skips validation. The country code is passed with the
        // number.
        if (inputValues.getLoginDetails().getPhoneNumber() != null
                && inputValues.getLoginDetails().getPhoneNumber().getValue() != null
                && !phoneNumberValidator.phoneIsValid(inputValues.getLoginDetails().getPhoneNumber().getValue(), inputValues.getLoginDetails().getPhoneNumber().getIsoTwoLetterCountryCode())) {
            throw new PhoneNumberIsIncorrectException();
        }

        // A null email skips the check entirely.
        if (inputValues.getLoginDetails().getEmail() != null
                && !emailValidator.emailIsValid(inputValues.getLoginDetails().getEmail())){
            throw new InvalidEmailFormatException();
        }
    }

    @SneakyThrows
    private PasswordAuthUseCase.OutputValues process(AuthSessionEntity session, String confirmationCodeString) {
        //Если срок действия сессии истек впустую, то перевести ее в expired
        //и вернуть ошибку
        if(session.isExpired()) {
            // No status is set here; execute's catch block sees this exception type and moves the
            // session to expired.
            throw new AuthSessionIsExpiredException();
        }

        //Значение кода-подтверждения
        ConfirmationCodeEntity confirmationCodeEntity = findCodeBySession.execute(SingleInput.of(session.getId()))
                .getValue()
                .orElseThrow(ConfirmationCodeIsIncorrectException::new);

        //Если код некорректный, выбросить ошибку и пробросить до confirmError на родительском методе
        if(!confirmationCodeEntity.getCode().equals(confirmationCodeString)) {
            // The code is compared with equals before its expiry is checked, so a null or wrong
            // input on an expired code reports an incorrect code, not an expired one.
            throw new ConfirmationCodeIsIncorrectException();
        }

        //Если срок действия кода истек, выбросить ошибку и пробросить до confirmError на родительском методе
        if(confirmationCodeEntity.isExpired()) {
            // The code is marked expired before throwing, and the exception carries the entered
            // code and the session's expiry time.
            expireConfirmationCode.execute(SingleInput.of(confirmationCodeEntity));
            throw new ConfirmationCodeIsExpiredException(confirmationCodeString, confirmationCodeEntity.getAuthSession().getExpiredAt());
        }

        //Создает учетную запись с заданным логином или телефоном, если таковой не имеется и сессия
        //авторизации разрешает регистрацию
        if(session.isRegistrationAllowed()) {
            // When registration is not allowed, the session must already carry a credential,
            // because getCredential is used right below.
            createCredential(session, confirmationCodeEntity);
        }

        CredentialEntity credentialEntity = session.getCredential();
        //Проверяет учетную запись на блокировку,
        //наличие и блокировку роли.
        if(credentialEntity.isBlocked()) throw new CredentialBlockedException();
        // The credential must hold the session's target role by id; the role code goes into the
        // exception.
        if(!credentialEntity.roleIsExist(session.getTargetRole().getId()))
            throw new RoleNotAllowToRegistrationException(session.getTargetRole().getCode());
        // A role that is present but blocked is treated as insufficient permissions.
        if(credentialEntity.roleIsBlocked(session.getTargetRole().getId()))
            throw new CredentialPermissionsInsufficientException();

        //Если код существует, не просрочен, то возвращает токены.
        confirmConfirmationCode.execute(SingleInput.of(confirmationCodeEntity));

        // The pair is built from the session, which by now carries the credential set in
        // createCredential.
        TokenPair tokenPair = createTokenPair.execute(CreateTokenPairUseCase.InputValues.of(session)).getTokenPair();

        return PasswordAuthUseCase.OutputValues.of(credentialEntity, tokenPair);
    }

    /**
     * Reuses the session's credential or creates one, makes sure it has the target role and
     * confirmed login details for the code's destination, and attaches it to the session.
     */
    private void createCredential(AuthSessionEntity session, ConfirmationCodeEntity confirmationCodeEntity) {
        // The supplier runs only when the session has no credential; the new credential is
        // unblocked, has the target role unblocked, and gets null for any email or phone missing
        // from the login details.
        CredentialEntity credential = Objects.requireNonNullElseGet(session.getCredential(),
                () -> createCredential.execute(CreateCredentialUseCase.InputValues.builder()
                                .email(Optional.ofNullable(session.getLoginDetails().getEmail())
                                        .map(email -> new Email(email, false))
                                        .orElse(null))
                                .isBlocked(false)
                                .phoneNumber(Optional.ofNullable(session.getLoginDetails().getPhoneNumber())
                                        .map(phone -> new PhoneNumber(phone.getValue(), phone.getIsoTwoLetterCountryCode()))
                                        .orElse(null))
                                .username(session.getLoginDetails().getUsername())
                                .confirmationCodeDestinationType(confirmationCodeEntity.getConfirmationCodeDestinationType())
                                .roles(Collections.singletonList(CreateCredentialUseCase.InputValues.Role.builder()
                                        .isBlocked(false)
                                        .roleId(session.getTargetRole().getId())
                                        .build()))
                                .build())
                        .getEntity());

        // Adds the target role only when it is missing, so an existing credential registering for
        // a new role gains it without duplicates.
        if(!credential.roleIsExist(session.getTargetRole().getId())) {
            addRoleToCredential.execute(AddRoleToCredentialUseCase.InputValues.of(credential,
                    Collections.singletonList(session.getTargetRole())));
        }
        // Confirms only the channel the code was delivered through, for example the phone when the
        // code went by phone.
        if(!credential.loginDetailsIsConfirmed(confirmationCodeEntity.getConfirmationCodeDestinationType())) {
            confirmLoginDetails.execute(ConfirmLoginDetailsUseCase.InputValues.of(credential, confirmationCodeEntity.getConfirmationCodeDestinationType()));
        }
        // Sets the credential on the session object so process can read it through getCredential;
        // this method does not save the session.
        session.setCredential(credential);
    }

  /**
 * Модель для входящей информации на авторизацию по коду.
 */
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder
@EqualsAndHashCode
@ToString
@ValidationDomain(domainName = "AUTH")
@CheckRequiredDeviceId(payload = DeviceIdIsRequiredPayload.class)
public static class InputValues extends BasicAuthInputValues {
    /**
     * Код из {@link ConfirmationCodeEntity}
     */
    @NotEmpty
    String confirmationCode;
}
}
