/*
 * Runs SignUpConfirmationUseCase over in-memory stores, starting from a pending email session for
 * bob and a one-time code "1234" tied to it. The tests keep direct references to the session and
 * the code and assert on them after each call, so they depend on the in-memory repositories
 * holding the saved instances. The cases cover the right code, wrong codes up to the session's
 * attempt limit of 2, sign-up of a new credential on a session that has none, and an expired
 * session.
 */
package ru.pelraro.lib.auth.service.domain.auth.usecases;

import java.util.List;

import org.junit.jupiter.api.Test;

import ru.pelraro.lib.auth.service.domain.auth.entity.AuthSessionEntity;
import ru.pelraro.lib.auth.service.domain.auth.entity.ClientInfo;
import ru.pelraro.lib.auth.service.domain.auth.entity.LoginDetails;
import ru.pelraro.lib.auth.service.domain.auth.exceptions.AuthSessionIsExpiredException;
import ru.pelraro.lib.auth.service.domain.auth.exceptions.ConfirmationCodeIsIncorrectException;
import ru.pelraro.lib.auth.service.domain.auth.exceptions.ConfirmationLimitReachedException;
import ru.pelraro.lib.auth.service.domain.auth.exceptions.PendingAuthorizationNotFoundException;
import ru.pelraro.lib.auth.service.domain.auth.usecases.authSession.ConfirmAuthSessionUseCase;
import ru.pelraro.lib.auth.service.domain.auth.usecases.authSession.ConfirmErrorAuthSessionUseCase;
import ru.pelraro.lib.auth.service.domain.auth.usecases.authSession.ExpireAuthSessionUseCase;
import ru.pelraro.lib.auth.service.domain.auth.usecases.authSession.FindPendingAuthSessionByAuthDataUseCase;
import ru.pelraro.lib.auth.service.domain.auth.usecases.authSession.LimitReachedErrorUseCase;
import ru.pelraro.lib.auth.service.domain.confirmationCode.entity.ConfirmationCodeDestinationType;
import ru.pelraro.lib.auth.service.domain.confirmationCode.entity.ConfirmationCodeEntity;
import ru.pelraro.lib.auth.service.domain.confirmationCode.usecases.ConfirmConfirmationCodeUseCase;
import ru.pelraro.lib.auth.service.domain.confirmationCode.usecases.ExpireConfirmationCodeUseCase;
import ru.pelraro.lib.auth.service.domain.confirmationCode.usecases.FindCodeBySessionUseCase;
import ru.pelraro.lib.auth.service.domain.credential.entity.CredentialEntity;
import ru.pelraro.lib.auth.service.domain.credential.entity.Email;
import ru.pelraro.lib.auth.service.domain.credential.usecases.AddRoleToCredentialUseCase;
import ru.pelraro.lib.auth.service.domain.credential.usecases.ConfirmLoginDetailsUseCase;
import ru.pelraro.lib.auth.service.domain.role.entity.RoleEntity;
import ru.pelraro.lib.auth.service.domain.support.InMemoryAccessTokenRepository;
import ru.pelraro.lib.auth.service.domain.support.InMemoryAuthPorts;
import ru.pelraro.lib.auth.service.domain.support.InMemoryConfirmationCodeRepository;
import ru.pelraro.lib.auth.service.domain.support.InMemoryCredentialRepository;
import ru.pelraro.lib.auth.service.domain.support.InMemoryRefreshTokenRepository;
import ru.pelraro.lib.auth.service.domain.support.InMemoryServicePreferenceRepository;
import ru.pelraro.lib.auth.service.domain.support.SequenceIdGenerator;
import ru.pelraro.lib.auth.service.domain.token.config.TokenLifeCycleConfig;
import ru.pelraro.lib.auth.service.domain.token.usecases.CreateAccessTokenUseCase;
import ru.pelraro.lib.auth.service.domain.token.usecases.CreateRefreshTokenUseCase;
import ru.pelraro.lib.auth.service.domain.token.usecases.CreateTokenPairUseCase;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Second step of sign-up by email: the code sent for a pending session is checked, over in-memory
 * ports. Bob already has a credential with the target role.
 */
class SignUpConfirmationUseCaseTest {
    /**
     * These are the stores the tests read directly after each call.
     */
    private final InMemoryAuthPorts.Sessions sessions = new InMemoryAuthPorts.Sessions();
    private final InMemoryConfirmationCodeRepository codes = new InMemoryConfirmationCodeRepository();
    private final InMemoryCredentialRepository credentials = new InMemoryCredentialRepository();
    private final InMemoryAuthPorts.Roles roles = new InMemoryAuthPorts.Roles();

    /**
     * Field order matters: the use case is wired first, then pendingSession() saves the role, bob
     * and the session, and codeOf needs session to be assigned already.
     */
    private final SignUpConfirmationUseCase signUpConfirmation = signUpConfirmation();
    private final AuthSessionEntity session = pendingSession();
    /**
     * JUnit's default lifecycle builds a new instance for each test, so the session and code start
     * fresh every time.
     */
    private final ConfirmationCodeEntity code = codeOf(session);

    @Test
    void rightCodeConfirmsSessionAndCodeAndGivesTokens() {
        PasswordAuthUseCase.OutputValues result = signUpConfirmation.execute(input("1234"));

        assertNotNull(result.getTokenPair().getAccessToken());
        assertEquals(AuthSessionEntity.Status.SUCCESS, session.getStatus());
        // One right answer confirms the code and moves the session to SUCCESS, and the token pair
        // is issued for bob.
        assertEquals(ConfirmationCodeEntity.ConfirmationStatus.CONFIRMED, code.getConfirmationStatus());
        assertEquals("bob-id", result.getCredential().getId());
    }

    @Test
    void wrongCodeCountsAnAttemptUntilTheLimitEndsTheSession() {
        assertThrows(ConfirmationCodeIsIncorrectException.class, () -> signUpConfirmation.execute(input("0000")));
        // The first wrong code counts one attempt but leaves the session PENDING, so another try
        // is allowed.
        assertEquals(1L, session.getAuthSessionLoginConfirmAttempts());
        assertEquals(AuthSessionEntity.Status.PENDING, session.getStatus());

        assertThrows(ConfirmationCodeIsIncorrectException.class, () -> signUpConfirmation.execute(input("0000")));
        // The limit (2) is reached: even the right code is refused and the session is closed.
        assertThrows(ConfirmationLimitReachedException.class, () -> signUpConfirmation.execute(input("1234")));
        // The refused call closes the session as CONFIRM_ERROR.
        assertEquals(AuthSessionEntity.Status.CONFIRM_ERROR, session.getStatus());
        // The right code sent after the limit does not confirm the code.
        assertEquals(ConfirmationCodeEntity.ConfirmationStatus.NOT_CONFIRMED, code.getConfirmationStatus());
    }

    @Test
    void signUpRegistersTheCredentialOnlyForTheRightCodeAndConfirmsItsEmail() {
        // A session with no credential and registration allowed becomes a sign-up; the login
        // details are switched to nina's email so that input for that email matches the session.
        session.setCredential(null);
        session.setRegistrationAllowed(true);
        session.setLoginDetails(LoginDetails.email("nina@example.com"));

        assertThrows(ConfirmationCodeIsIncorrectException.class, () -> signUpConfirmation.execute(input("nina@example.com", "0000")));
        // A wrong code registers nobody, so only bob is stored.
        assertEquals(1, credentials.all().size());

        CredentialEntity nina = signUpConfirmation.execute(input("nina@example.com", "1234")).getCredential();
        // The right code adds nina as a second credential, after the email check (it must contain
        // "@") has accepted her address.
        assertEquals(2, credentials.all().size());
        assertTrue(nina.getEmail().isConfirmed());
    }

    @Test
    void expiredSessionIsMarkedExpiredAndNoLongerPending() {
        // The value -1 makes the session count as expired, while the 300 set in pendingSession
        // lets the other tests go through.
        session.setExpiredAt(-1L);

        assertThrows(AuthSessionIsExpiredException.class, () -> signUpConfirmation.execute(input("1234")));
        assertEquals(AuthSessionEntity.Status.EXPIRED, session.getStatus());
        // Once the session is EXPIRED it is no longer pending, so a second try cannot find it.
        assertThrows(PendingAuthorizationNotFoundException.class, () -> signUpConfirmation.execute(input("1234")));
    }

    private static SignUpConfirmationUseCase.InputValues input(String confirmationCode) {
        return input("bob@example.com", confirmationCode);
    }

    /**
     * Builds an EMAIL login whose client info holds only a device id, the same device id as the
     * pending session.
     */
    private static SignUpConfirmationUseCase.InputValues input(String email, String confirmationCode) {
        return SignUpConfirmationUseCase.InputValues.builder()
                .loginType(AuthSessionEntity.LoginType.EMAIL)
                .loginDetails(LoginDetails.email(email))
                .clientInfo(ClientInfo.builder().deviceId("device").build())
                .confirmationCode(confirmationCode)
                .build();
    }

    /**
     * Saves the USER role and bob, then a PENDING email session for bob that targets USER.
     */
    private AuthSessionEntity pendingSession() {
        RoleEntity user = new RoleEntity();
        user.setId("role-user");
        user.setCode("USER");
        roles.save(user);

        CredentialEntity bob = new CredentialEntity();
        bob.setId("bob-id");
        bob.setEmail(new Email("bob@example.com", false));
        bob.setRoles(List.of(new CredentialEntity.Role(user, false)));
        credentials.save(bob);

        AuthSessionEntity pending = new AuthSessionEntity();
        pending.setId("session-1");
        pending.setType(AuthSessionEntity.Type.SINGLE_FACTOR_TWO_STEPS_WITH_CONFIRMATION);
        pending.setLoginType(AuthSessionEntity.LoginType.EMAIL);
        pending.setLoginDetails(LoginDetails.email("bob@example.com"));
        pending.setClientInfo(ClientInfo.builder().deviceId("device").build());
        pending.setCredential(bob);
        pending.setTargetRole(user);
        // With a limit of 2, two wrong codes use up every attempt, as the second test shows.
        pending.setAuthSessionLoginConfirmAttemptsLimit(2L);
        pending.setExpiredAt(300L);
        pending.setStatus(AuthSessionEntity.Status.PENDING);
        // The saved instance is returned and kept by the test, which then asserts on it directly.
        return sessions.save(pending);
    }

    private ConfirmationCodeEntity codeOf(AuthSessionEntity authSession) {
        ConfirmationCodeEntity confirmationCode = new ConfirmationCodeEntity();
        confirmationCode.setId("code-1");
        confirmationCode.setCode("1234");
        confirmationCode.setAuthSession(authSession);
        // A ONE_TIME email code linked to the session, so FindCodeBySessionUseCase can reach it
        // from that session.
        confirmationCode.setType(ConfirmationCodeEntity.Type.ONE_TIME);
        confirmationCode.setConfirmationCodeDestinationType(ConfirmationCodeDestinationType.EMAIL);
        return codes.save(confirmationCode);
    }

    /**
     * Wires the real session, code, credential and token use cases over the shared field stores;
     * token strings come from the same "<id>:<credential id>" lambdas.
     */
    private SignUpConfirmationUseCase signUpConfirmation() {
        // This preference repository belongs to this method alone and is used only to back
        // credential creation.
        InMemoryServicePreferenceRepository preferences = new InMemoryServicePreferenceRepository();
        TokenLifeCycleConfig lifeCycle = TokenLifeCycleConfig.of(600L, 3600L);
        CreateTokenPairUseCase createTokenPair = new CreateTokenPairUseCase(
                new CreateRefreshTokenUseCase(new InMemoryRefreshTokenRepository(), new SequenceIdGenerator("refresh"), lifeCycle, () -> "salt"),
                new CreateAccessTokenUseCase(new InMemoryAccessTokenRepository(), new SequenceIdGenerator("access"), lifeCycle, () -> "salt"),
                data -> data.getId() + ":" + data.getCredentialId(),
                data -> data.getId() + ":" + data.getCredentialId(),
                sessions);
        // Every collaborator works on the field stores, so the changes to the session, the code
        // and the credentials are visible to the assertions.
        return new SignUpConfirmationUseCase(
                new FindPendingAuthSessionByAuthDataUseCase(sessions, new LimitReachedErrorUseCase(sessions)),
                new ConfirmErrorAuthSessionUseCase(sessions),
                new ConfirmAuthSessionUseCase(sessions),
                new ExpireAuthSessionUseCase(sessions),
                new ExpireConfirmationCodeUseCase(codes),
                new ConfirmConfirmationCodeUseCase(codes),
                createTokenPair,
                InMemoryAuthPorts.createCredential(credentials, roles, preferences.getSettings()),
                new AddRoleToCredentialUseCase(credentials),
                (phone, country) -> true,
                email -> email.contains("@"),
                new ConfirmLoginDetailsUseCase(credentials),
                new FindCodeBySessionUseCase(codes));
    }
}
