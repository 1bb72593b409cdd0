/*
 * Runs PasswordAuthUseCase end to end over in-memory stores and checks what it leaves behind: the
 * credential and token pair it returns, the status and attempt count of the auth session, and any
 * stored access token. A helper wires the real session, token and credential use cases around
 * stores kept as fields, so the assertions read what the use case wrote. Two tests lower the
 * hourly password attempt limit to 2 to show the limit refusing further tries.
 */
package ru.pelraro.lib.auth.service.domain.auth.usecases;

import com.rcore.domain.commons.usecase.model.VoidInputValues;

import java.util.List;

import org.junit.jupiter.api.Test;

import ru.pelraro.lib.auth.service.domain.auth.entity.AuthSessionEntity;
import ru.pelraro.lib.auth.service.domain.auth.entity.ClientInfo;
import ru.pelraro.lib.auth.service.domain.auth.entity.LoginDetails;
import ru.pelraro.lib.auth.service.domain.auth.exceptions.CredentialNotExistException;
import ru.pelraro.lib.auth.service.domain.auth.exceptions.PasswordIsIncorrectException;
import ru.pelraro.lib.auth.service.domain.auth.exceptions.PasswordValidationAttemptsLimitIsReachedException;
import ru.pelraro.lib.auth.service.domain.auth.usecases.authSession.CreateAuthSessionUseCase;
import ru.pelraro.lib.auth.service.domain.auth.usecases.authSession.ErrorAuthSessionUseCase;
import ru.pelraro.lib.auth.service.domain.auth.usecases.authSession.ExpireAuthSessionUseCase;
import ru.pelraro.lib.auth.service.domain.auth.usecases.authSession.FindPendingAuthSessionByAuthDataUseCase;
import ru.pelraro.lib.auth.service.domain.auth.usecases.authSession.FindPendingOrCreateAuthSessionUseCase;
import ru.pelraro.lib.auth.service.domain.auth.usecases.authSession.LimitReachedErrorUseCase;
import ru.pelraro.lib.auth.service.domain.auth.usecases.authSession.SuccessAuthSessionUseCase;
import ru.pelraro.lib.auth.service.domain.credential.entity.CredentialEntity;
import ru.pelraro.lib.auth.service.domain.credential.usecases.AddRoleToCredentialUseCase;
import ru.pelraro.lib.auth.service.domain.credential.usecases.FindCredentialByUsernameUseCase;
import ru.pelraro.lib.auth.service.domain.preference.entity.AttemptLimitsByLoginType;
import ru.pelraro.lib.auth.service.domain.preference.service.DefaultConfirmationCodeTypeResolver;
import ru.pelraro.lib.auth.service.domain.preference.service.RoleResolver;
import ru.pelraro.lib.auth.service.domain.preference.usecase.GetServicePreferenceUseCase;
import ru.pelraro.lib.auth.service.domain.role.entity.RoleEntity;
import ru.pelraro.lib.auth.service.domain.support.InMemoryAccessTokenRepository;
import ru.pelraro.lib.auth.service.domain.support.InMemoryAuthPorts;
import ru.pelraro.lib.auth.service.domain.support.InMemoryCredentialRepository;
import ru.pelraro.lib.auth.service.domain.support.InMemoryRefreshTokenRepository;
import ru.pelraro.lib.auth.service.domain.support.InMemoryServicePreferenceRepository;
import ru.pelraro.lib.auth.service.domain.support.SequenceIdGenerator;
import ru.pelraro.lib.auth.service.domain.token.config.TokenLifeCycleConfig;
import ru.pelraro.lib.auth.service.domain.token.usecases.CreateAccessTokenUseCase;
import ru.pelraro.lib.auth.service.domain.token.usecases.CreateRefreshTokenUseCase;
import ru.pelraro.lib.auth.service.domain.token.usecases.CreateTokenPairUseCase;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static ru.pelraro.lib.auth.service.domain.support.InMemoryAuthPorts.CRYPTOGRAPHER;

/**
 * Password sign-in by username, wired as AuthUseCasesConfig does, over in-memory ports.
 */
class PasswordAuthUseCaseTest {
    /**
     * Every store the tests assert on is a field, so the use cases wired in passwordAuth() and the
     * assertions share one instance of it.
     */
    private final InMemoryAuthPorts.Sessions sessions = new InMemoryAuthPorts.Sessions();
    private final InMemoryCredentialRepository credentials = new InMemoryCredentialRepository();
    private final InMemoryAuthPorts.Roles roles = new InMemoryAuthPorts.Roles();
    private final InMemoryServicePreferenceRepository preferences = new InMemoryServicePreferenceRepository();
    /**
     * Tests change the object this use case returns and rely on the wired use cases reading that
     * same object afterwards.
     */
    private final GetServicePreferenceUseCase settings = preferences.getSettings();
    private final InMemoryAccessTokenRepository accessTokens = new InMemoryAccessTokenRepository();

    /**
     * It is declared after every store it uses because field initializers run in order; if it were
     * moved above them, passwordAuth() would wire in nulls.
     */
    private final PasswordAuthUseCase passwordAuth = passwordAuth();

    /**
     * The constructor runs after all field initializers, so the role and credential go into stores
     * that are already wired. Under JUnit's default per-method lifecycle, each test gets a fresh
     * instance with fresh stores.
     */
    PasswordAuthUseCaseTest() {
        RoleEntity user = new RoleEntity();
        user.setId("role-user");
        user.setCode("USER");
        roles.save(user);

        CredentialEntity alice = new CredentialEntity();
        alice.setId("alice-id");
        alice.setUsername("alice");
        // The password is encrypted with the same CRYPTOGRAPHER that is passed to
        // PasswordAuthUseCase, with the credential id as the second argument, so "secret" is the
        // password that matches.
        alice.setPassword(CRYPTOGRAPHER.encrypt("secret", "alice-id"));
        alice.setRoles(List.of(new CredentialEntity.Role(user, false)));
        credentials.save(alice);
    }

    @Test
    void rightPasswordGivesTokensAndASuccessfulSession() {
        PasswordAuthUseCase.OutputValues result = passwordAuth.execute(input("secret"));

        assertEquals("alice-id", result.getCredential().getId());
        // The access token lambda gives "<stored id>:<credential id>", so the returned string must
        // name the first stored access token and alice-id.
        assertEquals(accessTokens.all().get(0).getId() + ":alice-id", result.getTokenPair().getAccessToken());
        // The single call leaves its session at index 0, moved to SUCCESS and linked to alice.
        AuthSessionEntity session = sessions.all().get(0);
        assertEquals(AuthSessionEntity.Status.SUCCESS, session.getStatus());
        assertEquals("alice-id", session.getCredential().getId());
    }

    @Test
    void wrongPasswordCountsAnAttemptAndFails() {
        assertThrows(PasswordIsIncorrectException.class, () -> passwordAuth.execute(input("wrong")));

        AuthSessionEntity session = sessions.all().get(0);
        assertEquals(AuthSessionEntity.Status.ERROR, session.getStatus());
        // One wrong password counts one attempt on the session, which ends in ERROR with the
        // exception's class name in its error list.
        assertEquals(1L, session.getAuthSessionLoginConfirmAttempts());
        assertTrue(session.getErrors().get(0).contains("PasswordIsIncorrectException"));
        // No token is stored when the password check fails.
        assertTrue(accessTokens.all().isEmpty());
    }

    @Test
    void reachedPasswordAttemptLimitBlocksEvenTheRightPassword() {
        // All three values are 2, so the USERNAME login gets a limit of 2 whichever of them it
        // reads. This works only because the preference object is shared with the wired use cases.
        settings.execute(new VoidInputValues()).getValue().setPasswordValidationHourAttemptLimits(new AttemptLimitsByLoginType(2L, 2L, 2L));

        assertThrows(PasswordIsIncorrectException.class, () -> passwordAuth.execute(input("wrong")));
        assertThrows(PasswordIsIncorrectException.class, () -> passwordAuth.execute(input("wrong")));
        // Two wrong passwords reach the limit of 2, so the third call is refused with the limit
        // exception even though its password is right.
        assertThrows(PasswordValidationAttemptsLimitIsReachedException.class, () -> passwordAuth.execute(input("secret")));

        // Each failed call ends its session in ERROR, so each call opens a new one: the two wrong
        // tries plus the refused one make 3, and the refused one also ends in ERROR.
        assertEquals(3, sessions.all().size());
        assertEquals(AuthSessionEntity.Status.ERROR, sessions.all().get(2).getStatus());
        assertTrue(accessTokens.all().isEmpty());
    }

    @Test
    void theServiceUsernameHasThePasswordAttemptLimitToo() {
        settings.execute(new VoidInputValues()).getValue().setPasswordValidationHourAttemptLimits(new AttemptLimitsByLoginType(2L, 2L, 2L));

        // No credential named "microservice" is in the store, so the first two calls fail with
        // CredentialNotExistException, and those failures still count toward the limit.
        assertThrows(CredentialNotExistException.class, () -> passwordAuth.execute(input("microservice", "guess1")));
        assertThrows(CredentialNotExistException.class, () -> passwordAuth.execute(input("microservice", "guess2")));
        // On the third call the two counted failures have reached the limit of 2, so the limit
        // exception comes before the missing-credential one.
        assertThrows(PasswordValidationAttemptsLimitIsReachedException.class, () -> passwordAuth.execute(input("microservice", "guess3")));
    }

    private static PasswordAuthUseCase.InputValues input(String password) {
        return input("alice", password);
    }

    /**
     * Builds a USERNAME login with fixed client info, so only the username and password change
     * between tests.
     */
    private static PasswordAuthUseCase.InputValues input(String username, String password) {
        return PasswordAuthUseCase.InputValues.builder()
                .loginType(AuthSessionEntity.LoginType.USERNAME)
                .loginDetails(LoginDetails.username(username))
                .clientInfo(ClientInfo.builder().deviceId("device").ip("10.0.0.1").application("app").platform("web").build())
                .password(password)
                .build();
    }

    /**
     * Wires PasswordAuthUseCase with the real session, token, credential and role use cases, all
     * over the shared field stores.
     */
    private PasswordAuthUseCase passwordAuth() {
        InMemoryAuthPorts.Ids ids = new InMemoryAuthPorts.Ids("session");
        // Each part reads and writes the same sessions store and settings, which is how attempts
        // counted by one call are seen by the next.
        FindPendingOrCreateAuthSessionUseCase findOrCreateSession = new FindPendingOrCreateAuthSessionUseCase(
                sessions,
                new CheckAuthLimitsUseCase(sessions, settings),
                new FindPendingAuthSessionByAuthDataUseCase(sessions, new LimitReachedErrorUseCase(sessions)),
                new ExpireAuthSessionUseCase(sessions),
                new CreateAuthSessionUseCase(sessions, ids, new DefaultConfirmationCodeTypeResolver(settings), settings));
        // Both lifetimes are in seconds, as the config getters and plusSeconds show, and no test
        // here checks an expiry time.
        TokenLifeCycleConfig lifeCycle = TokenLifeCycleConfig.of(600L, 3600L);
        // The salts are the fixed "salt" and the token strings come from the two lambdas, so
        // results are predictable; the refresh token store is never read.
        CreateTokenPairUseCase createTokenPair = new CreateTokenPairUseCase(
                new CreateRefreshTokenUseCase(new InMemoryRefreshTokenRepository(), new SequenceIdGenerator("refresh"), lifeCycle, () -> "salt"),
                new CreateAccessTokenUseCase(accessTokens, new SequenceIdGenerator("access"), lifeCycle, () -> "salt"),
                data -> data.getId() + ":" + data.getCredentialId(),
                data -> data.getId() + ":" + data.getCredentialId(),
                sessions);
        FindCredentialByUsernameUseCase findByUsername = new FindCredentialByUsernameUseCase(credentials);
        return new PasswordAuthUseCase(
                loginDetails -> findByUsername.execute(FindCredentialByUsernameUseCase.InputValues.of(loginDetails.getUsername())).getValue(),
                findOrCreateSession,
                new ErrorAuthSessionUseCase(sessions),
                new SuccessAuthSessionUseCase(sessions),
                new RoleResolver(settings, roles),
                createTokenPair,
                CRYPTOGRAPHER,
                (phone, country) -> true,
                InMemoryAuthPorts.createCredential(credentials, roles, settings),
                new AddRoleToCredentialUseCase(credentials));
    }
}
