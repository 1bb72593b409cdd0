/*
 * Turns the facade's request objects into inputs for the in-process auth use cases, then converts
 * the use-case results into response objects. Every method takes the same path: choose a use-case
 * bean, set the login type with matching LoginDetails, attach client info where the flow needs it,
 * execute, and map the result. Password login and sign-up start select among beans of one type by
 * Spring qualifier, while both confirmation methods share a single bean. Sign-up takes two calls
 * in order: the start returns a code timer, and a later confirmation carrying that code produces
 * the authorization response. Every field is final and set once in the constructor, so the class
 * itself keeps no per-request state.
 */
package ru.pelraro.lib.auth.integration.inner.authorization;

import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

import ru.pelraro.lib.auth.integration.core.authorizartion.AuthorizationServiceFacade;
import ru.pelraro.lib.auth.integration.core.authorizartion.exception.AuthServiceException;
import ru.pelraro.lib.auth.integration.core.authorizartion.exception.BadCredentialsExceptions;
import ru.pelraro.lib.auth.integration.inner.authorization.mapper.BasicAuthorizationResponseMapper;
import ru.pelraro.lib.auth.integration.inner.authorization.mapper.ClientInfoMapper;
import ru.pelraro.lib.auth.integration.inner.authorization.mapper.ConfirmationCodeTimerResponseMapper;
import ru.pelraro.lib.auth.service.domain.auth.entity.AuthSessionEntity;
import ru.pelraro.lib.auth.service.domain.auth.entity.LoginDetails;
import ru.pelraro.lib.auth.service.domain.auth.usecases.InitSignUpUseCase;
import ru.pelraro.lib.auth.service.domain.auth.usecases.LogoutUseCase;
import ru.pelraro.lib.auth.service.domain.auth.usecases.PasswordAuthUseCase;
import ru.pelraro.lib.auth.service.domain.auth.usecases.RefreshAccessTokenUseCase;
import ru.pelraro.lib.auth.service.domain.auth.usecases.SignUpConfirmationUseCase;
import ru.pelraro.lib.auth.service.facade.authorization.dto.requests.EmailAuthorizationRequest;
import ru.pelraro.lib.auth.service.facade.authorization.dto.requests.LogoutRequest;
import ru.pelraro.lib.auth.service.facade.authorization.dto.requests.PhoneNumberAuthorizationRequest;
import ru.pelraro.lib.auth.service.facade.authorization.dto.requests.RefreshTokenRequest;
import ru.pelraro.lib.auth.service.facade.authorization.dto.requests.SignUpByEmailRequest;
import ru.pelraro.lib.auth.service.facade.authorization.dto.requests.SignUpByPhoneNumberRequest;
import ru.pelraro.lib.auth.service.facade.authorization.dto.requests.SignUpConfirmationByEmailRequest;
import ru.pelraro.lib.auth.service.facade.authorization.dto.requests.SignUpConfirmationByPhoneNumberRequest;
import ru.pelraro.lib.auth.service.facade.authorization.dto.requests.UsernameAuthorizationRequest;
import ru.pelraro.lib.auth.service.facade.authorization.dto.responses.BasicAuthorizationResponse;
import ru.pelraro.lib.auth.service.facade.authorization.dto.responses.ConfirmationCodeTimerResponse;

/**
 * Implements AuthorizationServiceFacade by calling the domain use cases directly. java:S107 is
 * suppressed for the ten-argument constructor.
 */
@Component
@SuppressWarnings("java:S107")
public class InnerAuthorizationServiceFacade implements AuthorizationServiceFacade {
    /**
     * Converts use-case results into BasicAuthorizationResponse for six methods: the three
     * password logins, both confirmations and refresh.
     */
    private final BasicAuthorizationResponseMapper basicAuthorizationResponseMapper;
    /**
     * Only the two sign-up start methods use this mapper, since they answer with a code timer
     * rather than an authorization response.
     */
    private final ConfirmationCodeTimerResponseMapper confirmationCodeTimerResponseMapper;
    /**
     * Fields 41, 45 and 46 share the type PasswordAuthUseCase and differ only by the constructor
     * qualifier. Swapping two qualifier strings would send one login kind through another kind's
     * bean without any compile error.
     */
    private final PasswordAuthUseCase phoneNumberPasswordAuthUseCase;
    /**
     * Fields 42 and 43 are two InitSignUpUseCase beans, told apart only by the
     * "initSignUpByPhoneNumberUseCase" and "initSignUpByEmailUseCase" qualifiers.
     */
    private final InitSignUpUseCase initSignUpByPhoneNumber;
    private final InitSignUpUseCase initSignUpByEmail;
    /**
     * This parameter has no qualifier, so Spring resolves it by type alone, and the context must
     * offer a single candidate for it.
     */
    private final SignUpConfirmationUseCase signUpConfirmationUseCase;
    private final PasswordAuthUseCase usernamePasswordAuthorizationUseCase;
    private final PasswordAuthUseCase emailPasswordAuthorizationUseCase;
    /**
     * Injected without a qualifier and used only by refreshToken.
     */
    private final RefreshAccessTokenUseCase refreshAccessTokenUseCase;
    /**
     * Injected without a qualifier and used only by logout.
     */
    private final LogoutUseCase logoutUseCase;

    public InnerAuthorizationServiceFacade(
            BasicAuthorizationResponseMapper basicAuthorizationResponseMapper,
            ConfirmationCodeTimerResponseMapper confirmationCodeTimerResponseMapper,
            @Qualifier("phoneNumberPasswordAuthorizationUseCase")
            PasswordAuthUseCase phoneNumberPasswordAuthUseCase,
            @Qualifier("initSignUpByPhoneNumberUseCase")
            InitSignUpUseCase initSignUpByPhoneNumber,
            @Qualifier("initSignUpByEmailUseCase")
            InitSignUpUseCase initSignUpByEmail,
            SignUpConfirmationUseCase signUpConfirmationUseCase,
            @Qualifier("usernamePasswordAuthorizationUseCase")
            PasswordAuthUseCase usernamePasswordAuthorizationUseCase,
            @Qualifier("emailPasswordAuthorizationUseCase")
            PasswordAuthUseCase emailPasswordAuthorizationUseCase,
            RefreshAccessTokenUseCase refreshAccessTokenUseCase,
            LogoutUseCase logoutUseCase) {
        // The assignments copy each injected bean into its field one to one. Because the parameter
        // names and field names line up, a mismatch between a qualifier and a field would only
        // show at runtime.
        this.basicAuthorizationResponseMapper = basicAuthorizationResponseMapper;
        this.confirmationCodeTimerResponseMapper = confirmationCodeTimerResponseMapper;
        this.phoneNumberPasswordAuthUseCase = phoneNumberPasswordAuthUseCase;
        this.initSignUpByPhoneNumber = initSignUpByPhoneNumber;
        this.initSignUpByEmail = initSignUpByEmail;
        this.signUpConfirmationUseCase = signUpConfirmationUseCase;
        this.usernamePasswordAuthorizationUseCase = usernamePasswordAuthorizationUseCase;
        this.emailPasswordAuthorizationUseCase = emailPasswordAuthorizationUseCase;
        this.refreshAccessTokenUseCase = refreshAccessTokenUseCase;
        this.logoutUseCase = logoutUseCase;
    }

    /**
     * loginType and loginDetails must describe the same kind of login. Here PHONE_NUMBER pairs
     * with LoginDetails.phone, built from the number and its two-letter ISO country code. Client
     * info combines the device id, IP and application details from the request.
     */
    @Override
    public BasicAuthorizationResponse phoneNumberAuthorization(PhoneNumberAuthorizationRequest command)
            throws AuthServiceException, BadCredentialsExceptions {

        //Execution
        var result = phoneNumberPasswordAuthUseCase.execute(PasswordAuthUseCase.InputValues.builder()
                .loginType(AuthSessionEntity.LoginType.PHONE_NUMBER)
                .loginDetails(LoginDetails.phone(
                        command.getPhoneNumber(),
                        command.getIsoTwoLetterCountryCode()
                ))
                .clientInfo(ClientInfoMapper.map(
                        command.getDeviceId(),
                        command.getIp(),
                        command.getApplicationDetails())
                )
                .password(command.getPassword())
                .isRegistrationAllowed(Boolean.TRUE.equals(command.getIsRegistrationAllowed()))
                .targetRoleCode(command.getRoleCode())
                .build());

        //Mapping
        return basicAuthorizationResponseMapper.map(result);
    }

    /**
     * Starts sign-up and returns a confirmation-code timer instead of tokens. A
     * BasicAuthorizationResponse comes from the matching signUpConfirmation method.
     */
    @Override
    public ConfirmationCodeTimerResponse singUpByPhoneNumber(SignUpByPhoneNumberRequest command) {
        // Boolean.TRUE.equals turns the nullable request flag into a primitive-safe value: null
        // gives false, FALSE gives false, and only TRUE gives true. A request that omits the flag
        // is therefore treated as not allowing registration, and the same rule holds in every
        // method that sends the flag.
        var result = initSignUpByPhoneNumber.execute(InitSignUpUseCase.InputValues.builder()
                .loginType(AuthSessionEntity.LoginType.PHONE_NUMBER)
                .loginDetails(LoginDetails.phone(
                        command.getPhoneNumber(),
                        command.getIsoTwoLetterCountryCode()
                ))
                .targetRoleCode(command.getRoleCode())
                .isRegistrationAllowed(Boolean.TRUE.equals(command.getIsRegistrationAllowed()))
                .clientInfo(ClientInfoMapper.map(
                        command.getDeviceId(),
                        command.getIp(),
                        command.getApplicationDetails()))
                .build());
        // The init use case returns data for a confirmation-code timer, not tokens. The client
        // must then call signUpConfirmationByPhoneNumber with the code it received.
        return confirmationCodeTimerResponseMapper.map(result);
    }

    /**
     * Same flow as phone sign-up, but it uses the email bean, and EMAIL must accompany
     * LoginDetails.email.
     */
    @Override
    public ConfirmationCodeTimerResponse singUpByEmail(SignUpByEmailRequest command) {
        // The email form of LoginDetails takes a single value, with no country code, unlike the
        // phone form.
        var result = initSignUpByEmail.execute(InitSignUpUseCase.InputValues.builder()
                .loginType(AuthSessionEntity.LoginType.EMAIL)
                .loginDetails(LoginDetails.email(command.getEmail()))
                .targetRoleCode(command.getRoleCode())
                .isRegistrationAllowed(Boolean.TRUE.equals(command.getIsRegistrationAllowed()))
                .clientInfo(ClientInfoMapper.map(
                        command.getDeviceId(),
                        command.getIp(),
                        command.getApplicationDetails())
                )
                .build());
        // The same timer mapper as phone sign-up, so both sign-up starts return results of the
        // same shape.
        return confirmationCodeTimerResponseMapper.map(result);
    }

    /**
     * Phone and email confirmations share one SignUpConfirmationUseCase, so loginType is what
     * tells it which kind of loginDetails it receives. Only the device id goes into client info
     * here: IP and application details are not passed, and neither a role code nor a registration
     * flag is sent.
     */
    @Override
    public BasicAuthorizationResponse signUpConfirmationByPhoneNumber(
            SignUpConfirmationByPhoneNumberRequest command) {
        // ClientInfoMapper.map is called with one argument here, which is a different overload
        // from the three-argument call used by login and sign-up start. Adding IP or application
        // details would require switching to that form.
        var result = signUpConfirmationUseCase.execute(SignUpConfirmationUseCase.InputValues.builder()
                .loginType(AuthSessionEntity.LoginType.PHONE_NUMBER)
                .loginDetails(LoginDetails.phone(
                        command.getPhoneNumber(),
                        command.getIsoTwoLetterCountryCode()
                ))
                .clientInfo(ClientInfoMapper.map(command.getDeviceId()))
                .confirmationCode(command.getConfirmationCode())
                .build());

        // A successful confirmation produces the same response type as password login, so clients
        // handle both results alike.
        return basicAuthorizationResponseMapper.map(result);
    }

    /**
     * Uses the same use case as phone confirmation; EMAIL must accompany LoginDetails.email, or
     * the use case gets a mismatched pair.
     */
    @Override
    public BasicAuthorizationResponse signUpConfirmationByEmail(
            SignUpConfirmationByEmailRequest command) {
        // The input matches phone confirmation except for loginType and the email form of
        // LoginDetails. Setting PHONE_NUMBER here would hand the shared use case an email paired
        // with the wrong login type.
        var result = signUpConfirmationUseCase.execute(SignUpConfirmationUseCase.InputValues.builder()
                .loginType(AuthSessionEntity.LoginType.EMAIL)
                .loginDetails(LoginDetails.email(command.getEmail()))
                .clientInfo(ClientInfoMapper.map(command.getDeviceId()))
                .confirmationCode(command.getConfirmationCode())
                .build());

        // Maps through the shared authorization response mapper, so confirmations by email and by
        // phone return the same shape.
        return basicAuthorizationResponseMapper.map(result);
    }

    /**
     * Same shape as phone authorization, but it uses USERNAME, LoginDetails.username and the
     * username-qualified bean.
     */
    @Override
    public BasicAuthorizationResponse usernameAuthorization(UsernameAuthorizationRequest command)
            throws AuthServiceException, BadCredentialsExceptions {
        //Execution
        var result = usernamePasswordAuthorizationUseCase.execute(PasswordAuthUseCase.InputValues.builder()
                .loginType(AuthSessionEntity.LoginType.USERNAME)
                .loginDetails(LoginDetails.username(command.getUsername()))
                .clientInfo(ClientInfoMapper.map(
                        command.getDeviceId(),
                        command.getIp(),
                        command.getApplicationDetails()))
                .password(command.getPassword())
                .targetRoleCode(command.getRoleCode())
                .isRegistrationAllowed(Boolean.TRUE.equals(command.getIsRegistrationAllowed()))
                .build());

        // The result passes straight to the shared mapper, so the response shape matches phone and
        // email login.
        return basicAuthorizationResponseMapper.map(result);
    }

    /**
     * Same shape as phone authorization, but it uses EMAIL, LoginDetails.email and the
     * email-qualified bean.
     */
    @Override
    public BasicAuthorizationResponse emailAuthorization(EmailAuthorizationRequest command)
            throws AuthServiceException, BadCredentialsExceptions {
        //Execution
        var result = emailPasswordAuthorizationUseCase.execute(PasswordAuthUseCase.InputValues.builder()
                .loginType(AuthSessionEntity.LoginType.EMAIL)
                .loginDetails(LoginDetails.email(command.getEmail()))
                .clientInfo(ClientInfoMapper.map(
                        command.getDeviceId(),
                        command.getIp(),
                        command.getApplicationDetails()))
                .password(command.getPassword())
                .targetRoleCode(command.getRoleCode())
                .isRegistrationAllowed(Boolean.TRUE.equals(command.getIsRegistrationAllowed()))
                .build());

        //Mapping
        return basicAuthorizationResponseMapper.map(result);
    }

    /**
     * Only the refresh token is passed, and no client info is attached to the refresh.
     */
    @Override
    public BasicAuthorizationResponse refreshToken(RefreshTokenRequest command) throws AuthServiceException {
        // InputValues.of wraps the refresh token alone. No login type or client info goes along,
        // so the use case must work out everything else from the token.
        var result = refreshAccessTokenUseCase.execute(
                RefreshAccessTokenUseCase.InputValues.of(command.getRefreshToken()));

        // A refresh result maps through the same mapper as login, so the client gets back a full
        // BasicAuthorizationResponse rather than only a new access token.
        return basicAuthorizationResponseMapper.map(result);
    }

    /**
     * Logout takes the access token, not the refresh token, and returns nothing.
     */
    @Override
    public void logout(LogoutRequest command) throws AuthServiceException {
        // The use-case result, if there is one, is not read. Any failure reaches the caller only
        // as the declared AuthServiceException.
        logoutUseCase.execute(
                LogoutUseCase.InputValues.of(command.getAccessToken()));
    }
}
