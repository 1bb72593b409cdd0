/*
 * Builds the domain's authorization use cases by hand and keeps each one in a final field exposed
 * through a plain getter. The constructor receives repositories, resolvers, validators, token
 * parsers and credential, code and token use cases. It first builds the small session state-change
 * use cases and then passes them into the composite flows: find-or-create session, password login,
 * sign-up start and sign-up confirmation. The composites and the getters therefore share the same
 * instances. The password login and sign-up start variants differ only in the lambda that looks up
 * an existing credential. The session deletion variants differ only in the lambda that selects
 * which sessions to remove. No field changes after construction.
 */
package ru.pelraro.lib.auth.service.domain.auth.config;

import com.rcore.commons.utils.EmailValidator;
import com.rcore.commons.utils.PasswordCryptographer;
import com.rcore.commons.utils.PhoneNumberValidator;
import com.rcore.domain.security.model.AccessTokenData;
import com.rcore.domain.security.model.RefreshTokenData;
import com.rcore.domain.security.port.CredentialIdentityService;
import com.rcore.domain.security.port.TokenParser;

import java.util.Collections;
import java.util.Optional;

import ru.pelraro.lib.auth.service.domain.auth.entity.AuthSessionEntity;
import ru.pelraro.lib.auth.service.domain.auth.exceptions.AuthorizationSessionNotFoundException;
import ru.pelraro.lib.auth.service.domain.auth.port.AuthorizationSessionIdGenerator;
import ru.pelraro.lib.auth.service.domain.auth.port.AuthorizationSessionRepository;
import ru.pelraro.lib.auth.service.domain.auth.usecases.CheckAuthLimitForLoginDetailsUseCase;
import ru.pelraro.lib.auth.service.domain.auth.usecases.CheckAuthLimitsUseCase;
import ru.pelraro.lib.auth.service.domain.auth.usecases.InitSignUpUseCase;
import ru.pelraro.lib.auth.service.domain.auth.usecases.LogoutUseCase;
import ru.pelraro.lib.auth.service.domain.auth.usecases.PasswordAuthUseCase;
import ru.pelraro.lib.auth.service.domain.auth.usecases.RefreshAccessTokenUseCase;
import ru.pelraro.lib.auth.service.domain.auth.usecases.SignUpConfirmationUseCase;
import ru.pelraro.lib.auth.service.domain.auth.usecases.authSession.ConfirmAuthSessionUseCase;
import ru.pelraro.lib.auth.service.domain.auth.usecases.authSession.ConfirmErrorAuthSessionUseCase;
import ru.pelraro.lib.auth.service.domain.auth.usecases.authSession.CreateAuthSessionUseCase;
import ru.pelraro.lib.auth.service.domain.auth.usecases.authSession.DeleteAuthSessionUseCase;
import ru.pelraro.lib.auth.service.domain.auth.usecases.authSession.ErrorAuthSessionUseCase;
import ru.pelraro.lib.auth.service.domain.auth.usecases.authSession.ExpireAuthSessionUseCase;
import ru.pelraro.lib.auth.service.domain.auth.usecases.authSession.FindAuthSessionByIdUseCase;
import ru.pelraro.lib.auth.service.domain.auth.usecases.authSession.FindAuthSessionsUseCase;
import ru.pelraro.lib.auth.service.domain.auth.usecases.authSession.FindPendingAuthSessionByAuthDataUseCase;
import ru.pelraro.lib.auth.service.domain.auth.usecases.authSession.FindPendingOrCreateAuthSessionUseCase;
import ru.pelraro.lib.auth.service.domain.auth.usecases.authSession.ForceFindAuthSessionByIdUseCase;
import ru.pelraro.lib.auth.service.domain.auth.usecases.authSession.InitErrorAuthSessionUseCase;
import ru.pelraro.lib.auth.service.domain.auth.usecases.authSession.LimitReachedErrorUseCase;
import ru.pelraro.lib.auth.service.domain.auth.usecases.authSession.PendingConfirmationAuthSessionUseCase;
import ru.pelraro.lib.auth.service.domain.auth.usecases.authSession.SuccessAuthSessionUseCase;
import ru.pelraro.lib.auth.service.domain.confirmationCode.usecases.ConfirmConfirmationCodeUseCase;
import ru.pelraro.lib.auth.service.domain.confirmationCode.usecases.CreateConfirmationCodeUseCase;
import ru.pelraro.lib.auth.service.domain.confirmationCode.usecases.ExpireConfirmationCodeUseCase;
import ru.pelraro.lib.auth.service.domain.confirmationCode.usecases.FindCodeBySessionUseCase;
import ru.pelraro.lib.auth.service.domain.credential.port.CredentialRepository;
import ru.pelraro.lib.auth.service.domain.credential.usecases.AddRoleToCredentialUseCase;
import ru.pelraro.lib.auth.service.domain.credential.usecases.ConfirmLoginDetailsUseCase;
import ru.pelraro.lib.auth.service.domain.credential.usecases.CreateCredentialUseCase;
import ru.pelraro.lib.auth.service.domain.credential.usecases.FindCredentialByEmailUseCase;
import ru.pelraro.lib.auth.service.domain.credential.usecases.FindCredentialByPhoneNumberUseCase;
import ru.pelraro.lib.auth.service.domain.credential.usecases.FindCredentialByUsernameUseCase;
import ru.pelraro.lib.auth.service.domain.preference.service.DefaultConfirmationCodeTypeResolver;
import ru.pelraro.lib.auth.service.domain.preference.service.RoleResolver;
import ru.pelraro.lib.auth.service.domain.preference.usecase.GetServicePreferenceUseCase;
import ru.pelraro.lib.auth.service.domain.preference.usecase.GetTTLForAuthWithConfirmationUseCase;
import ru.pelraro.lib.auth.service.domain.token.port.AccessTokenRepository;
import ru.pelraro.lib.auth.service.domain.token.port.RefreshTokenRepository;
import ru.pelraro.lib.auth.service.domain.token.usecases.CreateTokenPairUseCase;
import ru.pelraro.lib.auth.service.domain.token.usecases.FindAccessTokensByRefreshTokenUseCase;
import ru.pelraro.lib.auth.service.domain.token.usecases.FindRefreshTokenByIdUseCase;

public class AuthorizationConfig {

    /**
     * Three instances with identical collaborators; each differs only in whether its lookup lambda
     * finds the credential by email, username or phone number.
     */
    private final PasswordAuthUseCase emailAuthorization;
    private final PasswordAuthUseCase usernameAuthorization;
    private final PasswordAuthUseCase phoneNumberAuthorization;

    /**
     * One shared instance; all three password flows and both sign-up starts hold this same object.
     */
    private final FindPendingOrCreateAuthSessionUseCase createOrFindPendingOrCreateAuthSession;
    private final InitErrorAuthSessionUseCase initErrorAuthSession;
    private final ConfirmErrorAuthSessionUseCase confirmErrorAuthSession;
    private final ErrorAuthSessionUseCase errorAuthSession;
    private final SuccessAuthSessionUseCase successAuthSession;
    private final ConfirmAuthSessionUseCase confirmAuthSession;
    private final LimitReachedErrorUseCase limitReachedError;
    private final ExpireAuthSessionUseCase expireAuthSession;
    private final PendingConfirmationAuthSessionUseCase pendingConfirmationAuthSession;
    private final FindPendingAuthSessionByAuthDataUseCase findPendingAuthSessionByAuthData;
    private final CheckAuthLimitsUseCase checkAuthorizationLimits;
    private final CheckAuthLimitForLoginDetailsUseCase checkAuthorizationLimitForLoginDetails;

    private final LogoutUseCase logout;


    private final RefreshAccessTokenUseCase refreshAccessToken;

    private final FindAuthSessionsUseCase findAuthSessions;
    private final FindAuthSessionByIdUseCase findAuthSessionById;
    private final ForceFindAuthSessionByIdUseCase forceFindAuthSessionByIdUseCase;


    /**
     * Two sign-up starts, differing only in the credential lookup (email or phone number).
     */
    private final InitSignUpUseCase initSignUpByEmail;
    private final InitSignUpUseCase initSignUpByPhoneNumber;
    private final SignUpConfirmationUseCase signUpConfirmation;

    /**
     * Six deletion variants. The id variant looks up a single session; the phone number, email and
     * username variants run the same lookup by login details; the IP and device id variants run
     * the same lookup by client info.
     */
    private final DeleteAuthSessionUseCase deleteAuthSessionById;
    private final DeleteAuthSessionUseCase deleteAuthSessionByPhoneNumber;
    private final DeleteAuthSessionUseCase deleteAuthSessionByEmail;
    private final DeleteAuthSessionUseCase deleteAuthSessionByIp;
    private final DeleteAuthSessionUseCase deleteAuthSessionByDeviceId;
    private final DeleteAuthSessionUseCase deleteAuthSessionByUsername;


    private final CreateAuthSessionUseCase createAuthSession;

    /**
     * Order in this body matters: later use cases take ones assigned earlier, and Java rejects
     * reading a final field before its assignment. Every use case that touches sessions gets the
     * same authSessionRepository.
     */
    public AuthorizationConfig(
            AuthorizationSessionRepository authSessionRepository,
            AuthorizationSessionIdGenerator<?> authSessionGenerator,
            PasswordCryptographer passCryptographer,
            FindCredentialByEmailUseCase findCredByEmail,
            FindCredentialByUsernameUseCase findCredByUsername,
            FindCredentialByPhoneNumberUseCase findCredByPhoneNumber,
            CreateTokenPairUseCase createTokenPair,
            ExpireConfirmationCodeUseCase expireConfCode,
            CreateConfirmationCodeUseCase createConfCode,
            ConfirmConfirmationCodeUseCase confirmConfCode,
            CreateCredentialUseCase createCredential,
            GetTTLForAuthWithConfirmationUseCase getConfirmationConditions,
            GetServicePreferenceUseCase settingsResolver,
            RoleResolver roleResolver,
            DefaultConfirmationCodeTypeResolver defaultConfirmationCodeTypeResolver,
            AddRoleToCredentialUseCase addRoleToCredential,
            TokenParser<AccessTokenData> accessTokenDataTokenParser,
            TokenParser<RefreshTokenData> refreshTokenDataTokenParser,
            RefreshTokenRepository refreshTokenRepository,
            AccessTokenRepository accessTokenRepository,
            CredentialIdentityService credentialIdentityService,
            CredentialRepository credentialRepository,
            FindRefreshTokenByIdUseCase findRefreshTokenById,
            FindAccessTokensByRefreshTokenUseCase findAccessTokensByRefreshToken,
            PhoneNumberValidator phoneNumberValidator,
            EmailValidator emailValidator,
            ConfirmLoginDetailsUseCase confirmLoginDetails,
            FindCodeBySessionUseCase findCodeBySession
    ) {
        // Built first because the find-or-create flow below takes it. Besides the repository it
        // needs the id generator, the default confirmation code type resolver and the service
        // preferences.
        createAuthSession = new CreateAuthSessionUseCase(
                authSessionRepository,
                authSessionGenerator,
                defaultConfirmationCodeTypeResolver,
                settingsResolver
        );

        // Error, limit-reached and expiry each need only the repository. limitReachedError must
        // exist before findPendingAuthSessionByAuthData, which takes it.
        errorAuthSession = new ErrorAuthSessionUseCase(authSessionRepository);

        limitReachedError = new LimitReachedErrorUseCase(authSessionRepository);

        expireAuthSession = new ExpireAuthSessionUseCase(authSessionRepository);

        // The general limit check reads preferences through settingsResolver. The
        // per-login-details check below also needs the default code type resolver.
        checkAuthorizationLimits = new CheckAuthLimitsUseCase(authSessionRepository, settingsResolver);

        checkAuthorizationLimitForLoginDetails = new CheckAuthLimitForLoginDetailsUseCase(settingsResolver, authSessionRepository, defaultConfirmationCodeTypeResolver);

        // Pending-confirmation, confirm and success are state changes that take only the
        // repository and are handed to the sign-up and login flows further down.
        pendingConfirmationAuthSession = new PendingConfirmationAuthSessionUseCase(authSessionRepository);

        confirmAuthSession = new ConfirmAuthSessionUseCase(authSessionRepository);

        successAuthSession = new SuccessAuthSessionUseCase(authSessionRepository);

        // Receives limitReachedError, so a pending-session lookup can record the limit being
        // reached through that use case.
        findPendingAuthSessionByAuthData
                = new FindPendingAuthSessionByAuthDataUseCase(authSessionRepository, limitReachedError);

        // Combines the limit check, the pending lookup, expiry and creation. All four must already
        // be assigned above, and every flow that starts or resumes a session goes through this one
        // object.
        createOrFindPendingOrCreateAuthSession = new FindPendingOrCreateAuthSessionUseCase(
                authSessionRepository,
                checkAuthorizationLimits,
                findPendingAuthSessionByAuthData,
                expireAuthSession,
                createAuthSession
        );

        // initErrorAuthSession is the error path for sign-up start and confirmErrorAuthSession is
        // the error path for sign-up confirmation, separate from errorAuthSession used by password
        // login.
        initErrorAuthSession = new InitErrorAuthSessionUseCase(authSessionRepository);

        confirmErrorAuthSession = new ConfirmErrorAuthSessionUseCase(authSessionRepository);

        // The lambda maps the incoming login details to the stored credential by calling the phone
        // number lookup and unwrapping its output with getValue(). The remaining collaborators
        // cover session start, error and success marking, roles, token pair creation, password
        // hashing, phone checks and creating a credential with a role.
        phoneNumberAuthorization = new PasswordAuthUseCase(
                loginDetails -> findCredByPhoneNumber.execute(FindCredentialByPhoneNumberUseCase.InputValues.of(loginDetails.getPhoneNumber().toString())).getValue(),
                createOrFindPendingOrCreateAuthSession,
                errorAuthSession,
                successAuthSession,
                roleResolver,
                createTokenPair,
                passCryptographer,
                phoneNumberValidator,
                createCredential,
                addRoleToCredential
        );

        // Same collaborators as the phone variant; only the lookup changes to the email in the
        // login details.
        emailAuthorization = new PasswordAuthUseCase(
                loginDetails -> findCredByEmail.execute(FindCredentialByEmailUseCase.InputValues.of(loginDetails.getEmail())).getValue(),
                createOrFindPendingOrCreateAuthSession,
                errorAuthSession,
                successAuthSession,
                roleResolver,
                createTokenPair,
                passCryptographer,
                phoneNumberValidator,
                createCredential,
                addRoleToCredential
        );

        // Same collaborators again, looking the credential up by username.
        usernameAuthorization = new PasswordAuthUseCase(
                loginDetails -> findCredByUsername.execute(FindCredentialByUsernameUseCase.InputValues.of(loginDetails.getUsername())).getValue(),
                createOrFindPendingOrCreateAuthSession,
                errorAuthSession,
                successAuthSession,
                roleResolver,
                createTokenPair,
                passCryptographer,
                phoneNumberValidator,
                createCredential,
                addRoleToCredential
        );

        // Sign-up start also needs the pending-confirmation state change, the confirmation TTL
        // conditions, confirmation code creation, the per-login-details limit check, both
        // validators and code lookup by session. It does not need the password or token
        // collaborators. The lookup lambda passes the phone number's getValue() text.
        initSignUpByPhoneNumber = new InitSignUpUseCase(
                loginDetails -> findCredByPhoneNumber.execute(FindCredentialByPhoneNumberUseCase.InputValues.of(loginDetails.getPhoneNumber().getValue())).getValue(),
                createOrFindPendingOrCreateAuthSession,
                initErrorAuthSession,
                pendingConfirmationAuthSession,
                roleResolver,
                defaultConfirmationCodeTypeResolver,
                getConfirmationConditions,
                createConfCode,
                checkAuthorizationLimitForLoginDetails,
                phoneNumberValidator,
                emailValidator,
                findCodeBySession
        );

        // Identical to the phone variant except that the credential is looked up by email.
        initSignUpByEmail = new InitSignUpUseCase(
                loginDetails -> findCredByEmail.execute(FindCredentialByEmailUseCase.InputValues.of(loginDetails.getEmail())).getValue(),
                createOrFindPendingOrCreateAuthSession,
                initErrorAuthSession,
                pendingConfirmationAuthSession,
                roleResolver,
                defaultConfirmationCodeTypeResolver,
                getConfirmationConditions,
                createConfCode,
                checkAuthorizationLimitForLoginDetails,
                phoneNumberValidator,
                emailValidator,
                findCodeBySession
        );

        // Confirmation does not take find-or-create. It works only on an already pending session
        // found through findPendingAuthSessionByAuthData, then uses the confirm and expiry steps
        // for both the session and the code. It also creates the credential, its role and the
        // token pair, and marks the login details as confirmed.
        signUpConfirmation = new SignUpConfirmationUseCase(
                findPendingAuthSessionByAuthData,
                confirmErrorAuthSession,
                confirmAuthSession,
                expireAuthSession,
                expireConfCode,
                confirmConfCode,
                createTokenPair,
                createCredential,
                addRoleToCredential,
                phoneNumberValidator,
                emailValidator,
                confirmLoginDetails,
                findCodeBySession
        );

        // Logout works from the parsed access token and the token repositories; it takes no
        // session use case.
        logout = new LogoutUseCase(accessTokenDataTokenParser, refreshTokenRepository, accessTokenRepository, credentialIdentityService);

        // Refresh parses the refresh token and reads credentials and tokens. It issues a new pair
        // through the same createTokenPair used by login and sign-up.
        refreshAccessToken = new RefreshAccessTokenUseCase(refreshTokenDataTokenParser, credentialRepository, refreshTokenRepository, accessTokenRepository, findRefreshTokenById, createTokenPair, findAccessTokensByRefreshToken);

        // Read-only lookups over the same session repository.
        findAuthSessions = new FindAuthSessionsUseCase(authSessionRepository);

        findAuthSessionById = new FindAuthSessionByIdUseCase(authSessionRepository);

        forceFindAuthSessionByIdUseCase = new ForceFindAuthSessionByIdUseCase(authSessionRepository);


        // The selector returns the single session as an immutable one-element list. An unknown id
        // ends in AuthorizationSessionNotFoundException from inside the lambda rather than in an
        // empty list.
        deleteAuthSessionById = new DeleteAuthSessionUseCase(

                i -> {
                    Optional<AuthSessionEntity> result = authSessionRepository.findById(i.getId());
                    if (result.isEmpty())
                        throw new AuthorizationSessionNotFoundException();
                    return Collections.singletonList(
                            result.get()
                    );
                },
                authSessionRepository
        );

        // No not-found check here; whatever findByLoginDetailsInDay returns for the input's login
        // details is handed on as the set to delete.
        deleteAuthSessionByPhoneNumber = new DeleteAuthSessionUseCase(
                i -> authSessionRepository.findByLoginDetailsInDay(i.getLoginDetails()),
                authSessionRepository
        );

        // Same selector as the phone number variant, driven by the login details in the input.
        deleteAuthSessionByEmail = new DeleteAuthSessionUseCase(
                i -> authSessionRepository.findByLoginDetailsInDay(i.getLoginDetails()),
                authSessionRepository
        );

        // Same selector again; only the getter name distinguishes it.
        deleteAuthSessionByUsername = new DeleteAuthSessionUseCase(
                i -> authSessionRepository.findByLoginDetailsInDay(i.getLoginDetails()),
                authSessionRepository
        );

        // Selects by the input's client info through findByClientInfoInDay rather than by login
        // details.
        deleteAuthSessionByIp = new DeleteAuthSessionUseCase(
                i -> authSessionRepository.findByClientInfoInDay(i.getClientInfo()),
                authSessionRepository
        );

        // Same client info selector as the IP variant.
        deleteAuthSessionByDeviceId = new DeleteAuthSessionUseCase(
                i -> authSessionRepository.findByClientInfoInDay(i.getClientInfo()),
                authSessionRepository
        );
    }

    /**
     * The getters return the instances built in the constructor, so repeated calls give the same
     * object. For example, emailAuthorization() always hands out the one instance built with the
     * email lookup.
     */
    public PasswordAuthUseCase emailAuthorization() {
        return emailAuthorization;
    }

    public PasswordAuthUseCase usernameAuthorization() {
        return usernameAuthorization;
    }

    public PasswordAuthUseCase phoneNumberAuthorization() {
        return phoneNumberAuthorization;
    }

    /**
     * Returns the same object held inside the password and sign-up start flows, so callers share
     * its behaviour with them.
     */
    public FindPendingOrCreateAuthSessionUseCase createOrFindPendingOrCreateAuthSession() {
        return createOrFindPendingOrCreateAuthSession;
    }

    public InitErrorAuthSessionUseCase initErrorAuthSession() {
        return initErrorAuthSession;
    }

    public ConfirmErrorAuthSessionUseCase confirmErrorAuthSession() {
        return confirmErrorAuthSession;
    }

    public ErrorAuthSessionUseCase errorAuthSession() {
        return errorAuthSession;
    }

    public SuccessAuthSessionUseCase successAuthSession() {
        return successAuthSession;
    }

    public ConfirmAuthSessionUseCase confirmAuthSession() {
        return confirmAuthSession;
    }

    public LimitReachedErrorUseCase limitReachedError() {
        return limitReachedError;
    }

    public ExpireAuthSessionUseCase expireAuthSession() {
        return expireAuthSession;
    }

    public PendingConfirmationAuthSessionUseCase pendingConfirmationAuthSession() {
        return pendingConfirmationAuthSession;
    }

    /**
     * The instance returned here is also the one used by find-or-create and by sign-up
     * confirmation.
     */
    public FindPendingAuthSessionByAuthDataUseCase findPendingAuthSessionByAuthData() {
        return findPendingAuthSessionByAuthData;
    }

    public CheckAuthLimitsUseCase checkAuthorizationLimits() {
        return checkAuthorizationLimits;
    }

    public CheckAuthLimitForLoginDetailsUseCase checkAuthorizationLimitForLoginDetails() {
        return checkAuthorizationLimitForLoginDetails;
    }

    public LogoutUseCase logout() {
        return logout;
    }

    public RefreshAccessTokenUseCase refreshAccessToken() {
        return refreshAccessToken;
    }

    public FindAuthSessionsUseCase findAuthSessions() {
        return findAuthSessions;
    }

    public FindAuthSessionByIdUseCase findAuthSessionById() {
        return findAuthSessionById;
    }

    public ForceFindAuthSessionByIdUseCase forceFindAuthSessionByIdUseCase() {
        return forceFindAuthSessionByIdUseCase;
    }

    public InitSignUpUseCase initSignUpByEmail() {
        return initSignUpByEmail;
    }

    public InitSignUpUseCase initSignUpByPhoneNumber() {
        return initSignUpByPhoneNumber;
    }

    public SignUpConfirmationUseCase signUpConfirmation() {
        return signUpConfirmation;
    }

    /**
     * The only deletion getter whose selector raises an exception when nothing matches.
     */
    public DeleteAuthSessionUseCase deleteAuthSessionById() {
        return deleteAuthSessionById;
    }

    public DeleteAuthSessionUseCase deleteAuthSessionByPhoneNumber() {
        return deleteAuthSessionByPhoneNumber;
    }

    public DeleteAuthSessionUseCase deleteAuthSessionByEmail() {
        return deleteAuthSessionByEmail;
    }

    public DeleteAuthSessionUseCase deleteAuthSessionByIp() {
        return deleteAuthSessionByIp;
    }

    public DeleteAuthSessionUseCase deleteAuthSessionByDeviceId() {
        return deleteAuthSessionByDeviceId;
    }

    public DeleteAuthSessionUseCase deleteAuthSessionByUsername() {
        return deleteAuthSessionByUsername;
    }

    /**
     * Returns the creation step also used inside find-or-create; calling it directly skips the
     * limit check and pending lookup that find-or-create receives.
     */
    public CreateAuthSessionUseCase createAuthSession() {
        return createAuthSession;
    }
}
